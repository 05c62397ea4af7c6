// Stand-in for AndroidX's CallbackToFutureAdapter.SafeFuture: the future its completer completes.
package o1;

import java.lang.ref.WeakReference;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class l_2 implements y3.b_2 {
    private final CompletableFuture<Object> delegate = new CompletableFuture<>();
    private final WeakReference<i_2> completer;

    public l_2(i_2 completer) {
        this.completer = new WeakReference<>(completer);
    }

    boolean set(Object value) {
        return delegate.complete(value);
    }

    public boolean b(Throwable error) {
        return delegate.completeExceptionally(error);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.whenComplete((v, t) -> executor.execute(listener));
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        boolean cancelled = delegate.cancel(mayInterrupt);
        i_2 c = completer.get();
        if (cancelled && c != null) {
            c.cancelled();
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
