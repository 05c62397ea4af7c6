// Stand-in for Kotlin's Unit: the one value a function with nothing to return gives.
package common;

public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
