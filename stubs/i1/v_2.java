// Stand-in for the runnable that tells an encoder callback of a numbered event.
package i1;

public class v_2 implements Runnable {
    private final k_2 callback;
    private final int event;

    public v_2(k_2 callback, int event) {
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        callback.a(event);
    }
}
