// Stand-in for kotlinx's CompletableDeferred: completed with a value, an exception or a cancellation.
package deferreds;

import java.util.concurrent.CancellationException;

public interface CompletableValue extends DeferredValue {
    void cancel(CancellationException cause);

    void completeExceptionally(Throwable exception);

    void complete(Object value);
}
