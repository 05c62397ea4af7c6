// Stand-in for the camera state cache: active flag, lock, current value, count and entries.
package platform;

import java.util.HashMap;
import java.util.Map;

public class StateCache {
    public boolean active;
    public final Object lock = new Object();
    public Object current;
    public int count;
    public final Map<Object, Object> entries = new HashMap<>();
}
