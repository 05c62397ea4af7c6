// Stand-in for CameraX's encoder input buffer: timestamp, end-of-stream flag, one-time submit and its termination future.
package encoder;

import java.util.concurrent.atomic.AtomicBoolean;

public class EncoderBuffer {
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public final java.util.concurrent.CompletableFuture terminationFuture = new java.util.concurrent.CompletableFuture<>();
    public boolean endOfStream;
    public long timestampUs;

    public void setTimestamp(long timestampUs) {
        this.timestampUs = timestampUs;
    }

    public boolean submit() {
        if (completed.getAndSet(true)) {
            return false;
        }
        terminationFuture.complete(null);
        return true;
    }
}
