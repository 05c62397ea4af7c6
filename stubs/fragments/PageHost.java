// Stand-in for AndroidX Fragment's pre-attach listener list.
package fragments;

import java.util.ArrayList;
import java.util.List;

public class PageHost {
    public final List<Object> listeners = new ArrayList<>();
}
