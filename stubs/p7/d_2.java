// Stand-in for the helper that fails with an AssertionError.
package p7;

public final class d_2 {
    public static void l(String message) {
        throw new AssertionError(message);
    }
}
