// Stand-in for an observable's listener list.
package core;

import java.util.ArrayList;

public class ListenerRegistry {
    public final ArrayList<Object> items = new ArrayList<>();
}
