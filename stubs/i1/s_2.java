// Stand-in for the runnable that hands an observable's value to an observer.
package i1;

public class s_2 implements Runnable {
    private final k0.t1_2 observer;
    private final d1.c_2 value;

    public s_2(int kind, k0.t1_2 observer, d1.c_2 value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        observer.a(value);
    }
}
