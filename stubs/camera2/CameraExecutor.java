// Stand-in for CameraX's camera executor: runs tasks on its delegate, guarded by lock.
package camera2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class CameraExecutor implements Executor {
    public final Object lock = new Object();
    public ExecutorService delegate;

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
