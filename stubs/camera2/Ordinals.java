// Stand-in for Kotlin's when-mapping of a state: states are kept as their ordinals, so of(state) is the state.
package camera2;

public final class Ordinals {
    public static int of(int state) {
        return state;
    }
}
