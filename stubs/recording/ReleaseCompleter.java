// Stand-in for the completer of a release future: set(value) completes the future.
package recording;

import java.util.concurrent.CompletableFuture;

public final class ReleaseCompleter {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }
}
