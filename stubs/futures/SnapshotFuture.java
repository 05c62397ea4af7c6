// Stand-in for the map snapshot's future: fail(e) completes it with that exception.
package futures;

import java.util.concurrent.CompletableFuture;

public class SnapshotFuture extends CompletableFuture<Object> {
    public void fail(Exception e) {
        completeExceptionally(e);
    }
}
