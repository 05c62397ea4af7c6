// Stand-in for kotlinx's CompletableDeferred: completed with a value, an exception or a cancellation.
package async;

import java.util.concurrent.CancellationException;

public interface CompletableResult {
    void cancel(CancellationException cause);

    void completeExceptionally(Throwable exception);

    void complete(Object value);
}
