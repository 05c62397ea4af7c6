// Stand-in for a settable future: set(value) and setException(error) complete it.
package futures;

public class CompletableFuture extends java.util.concurrent.CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
