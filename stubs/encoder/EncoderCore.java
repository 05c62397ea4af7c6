// Stand-in for CameraX's encoder: its clock, its executor, and how it reports an encode error.
package encoder;

import java.util.concurrent.Executor;

public abstract class EncoderCore {
    public final TimeProvider clock;
    public final Executor executor;

    public EncoderCore(TimeProvider clock, Executor executor) {
        this.clock = clock;
        this.executor = executor;
    }

    public abstract void reportError(int error, String message, Throwable throwable);
}
