// Stand-in for AndroidX's Preconditions.checkState.
package z1;

/**
 * Takes the message before the state, unlike AndroidX's checkState, which takes the state first.
 */
public final class d_2 {
    public static void g(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
