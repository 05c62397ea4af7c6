// Stand-in for CameraX's lifecycle camera repository: its lock, its cameras by key, and the lifecycle handlers.
package app.camera;

import androidx.lifecycle.s_2;

import java.util.HashMap;
import java.util.Map;

public abstract class CameraRepository {
    public final Object lock = new Object();
    public final Map<CameraKey, BoundCamera> cameras = new HashMap<>();

    public abstract void updateCamera(BoundCamera camera);

    public abstract void handleDestroy(s_2 owner);

    public abstract void handleStart(s_2 owner);

    public abstract void handleStop(s_2 owner);
}
