// Stand-in for an observable's base: its listener registry and observer set.
package core;

import java.util.HashSet;
import java.util.Set;

public class ObservableBase {
    public final ListenerRegistry registry = new ListenerRegistry();
    public final Set<Object> observers = new HashSet<>();
}
