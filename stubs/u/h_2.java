// Stand-in for a wrapper of a camera capture value.
package u;

public class h_2 {
    public final x.h1_2 a;

    public h_2(x.h1_2 a) {
        this.a = a;
    }

    public static h_2 d(x.h1_2 value) {
        return new h_2(value);
    }
}
