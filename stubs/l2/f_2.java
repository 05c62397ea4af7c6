// Stand-in for AndroidX's DialogFragment: c holds its manager.
package l2;

public class f_2 {
    public final Host c = new Host();

    public static class Host {
        public Object a;
    }
}
