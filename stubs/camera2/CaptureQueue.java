// Stand-in for CameraX's capture request processor: the request in flight, the one waiting, submit() and its executor.
package camera2;

import java.util.concurrent.Executor;

public class CaptureQueue {
    public final Object lock = new Object();
    public CaptureRequest current;
    public CaptureRequest pending;
    public Executor executor;

    public void submit(CaptureRequest request) {
        current = request;
    }
}
