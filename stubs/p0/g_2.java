// Stand-in for CameraX's Futures: callbacks on completion, and a future that does not pass cancellation back.
package p0;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class g_2 {

    /** Guava's FutureCallback. */
    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable error);
    }

    /**
     * Unlike CameraX's Futures.addCallback, this stub does not check callback for null up front,
     * so a null callback fails only once the future completes.
     */
    public static void a(y3.b_2 future, Callback callback, Executor executor) {
        future.addListener(() -> {
            Object result;
            try {
                result = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (InterruptedException | RuntimeException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(result);
        }, executor);
    }

    public static y3.b_2 e(y3.b_2 future) {
        if (future.isDone()) {
            return future;
        }
        o1.i_2 completer = new o1.i_2();
        o1.l_2 out = new o1.l_2(completer);
        completer.b = out;
        future.addListener(() -> {
            try {
                completer.a(future.get());
            } catch (ExecutionException e) {
                completer.c(e.getCause());
            } catch (CancellationException e) {
                out.cancel(false);
            } catch (Exception e) {
                completer.c(e);
            }
        }, Runnable::run);
        return out;
    }
}
