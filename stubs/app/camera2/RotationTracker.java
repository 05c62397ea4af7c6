// Stand-in for CameraX's rotation provider: the current rotation (-1 while unknown), its lock and listeners.
package app.camera2;

import java.util.HashMap;
import java.util.Map;

public class RotationTracker {
    public int rotation = -1;
    public final Object lock = new Object();
    public final Map<Object, RotationCallback> listeners = new HashMap<>();
}
