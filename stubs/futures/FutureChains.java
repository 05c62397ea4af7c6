// Stand-in for CameraX's Futures: non-cancellation-propagating wrapper and callbacks run on an executor.
package futures;

import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public final class FutureChains {
    private FutureChains() {
    }

    public static java.util.concurrent.CompletableFuture guard(java.util.concurrent.CompletableFuture future) {
        return future.copy();
    }

    public static void attachCallback(java.util.concurrent.CompletableFuture<?> future, ResultCallback callback, Executor executor) {
        future.whenCompleteAsync((Object value, Throwable error) -> {
            if (error == null) {
                callback.onResult(value);
            } else {
                callback.onError(error instanceof CompletionException && error.getCause() != null ? error.getCause() : error);
            }
        }, executor);
    }
}
