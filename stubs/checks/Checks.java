// Stand-in for Kotlin's check helper: fail(message) throws IllegalStateException.
package checks;

public final class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
