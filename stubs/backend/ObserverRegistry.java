// Stand-in for CameraX's observable: its observers, keyed by observer.
package backend;

import java.util.HashMap;
import java.util.Map;

public class ObserverRegistry {
    public final Map<Object, Object> observers = new HashMap<>();
}
