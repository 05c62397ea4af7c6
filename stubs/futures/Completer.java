// Stand-in for AndroidX's CallbackToFutureAdapter.Completer: sets the outcome of its future.
package futures;

public class Completer {
    public final java.util.concurrent.CompletableFuture<Object> future = new java.util.concurrent.CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable exception) {
        return future.completeExceptionally(exception);
    }

    public boolean setCancelled() {
        return future.cancel(false);
    }
}
