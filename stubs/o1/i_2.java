// Stand-in for AndroidX's CallbackToFutureAdapter.Completer: completes or fails its future once.
package o1;

/**
 * There is no finalizer here, whereas AndroidX's Completer fails a still-pending future when it is
 * garbage-collected.
 */
public final class i_2 {
    public Object a;
    public l_2 b;
    public n_2 c;

    public boolean a(Object value) {
        l_2 future = b;
        boolean set = future != null && future.set(value);
        if (set) {
            done();
        }
        return set;
    }

    public boolean c(Throwable error) {
        l_2 future = b;
        boolean set = future != null && future.b(error);
        if (set) {
            done();
        }
        return set;
    }

    private void done() {
        a = null;
        b = null;
        c = null;
    }

    void cancelled() {
        n_2 cancellation = c;
        a = null;
        b = null;
        if (cancellation != null) {
            cancellation.complete(null);
        }
    }
}
