// Stand-in for Guava's ListenableFuture: a Future that runs listeners on completion.
package y3;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface b_2 extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
