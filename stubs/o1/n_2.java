// Stand-in for AndroidX's ResolvableFuture: a future completed by whoever holds it.
package o1;

import java.util.concurrent.CompletableFuture;

public final class n_2 extends CompletableFuture<Object> {
}
