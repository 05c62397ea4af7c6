// Stand-in for Kotlin's NoWhenBranchMatchedException: a branch that can't be reached.
package plugin;

public final class Preconditions {
    private Preconditions() {
    }

    public static void unreachable() {
        throw new IllegalStateException("No when branch matched");
    }
}
