// Stand-in for the Flutter fragment; g0.g is set when the fragment got its engine from the host.
package q4;

public final class j_2 {
    public final Options g0 = new Options();

    public static final class Options {
        public boolean g;
    }
}
