// Stand-in for Kotlin's Pair: a first value k and a second value l.
package p5;

public final class e_2 {
    public final Object k;
    public final Object l;

    public e_2(Object k, Object l) {
        this.k = k;
        this.l = l;
    }
}
