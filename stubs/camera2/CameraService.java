// Stand-in for the camera service: its backend, handler thread and executor.
package camera2;

import android.os.HandlerThread;

import backend.CameraBackend;

import java.util.concurrent.Executor;

public class CameraService {
    public CameraBackend backend;
    public HandlerThread handlerThread;
    public Executor executor;
}
