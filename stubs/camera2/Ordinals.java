// Stand-in for Kotlin's when-mapping of an audio source's state (ordinal + 1): started (2) maps to 1, released (3) to 2,
// and any other state to 0, which no branch takes.
package camera2;

public final class Ordinals {
    public static int of(int state) {
        return state == 2 || state == 3 ? state - 1 : 0;
    }
}
