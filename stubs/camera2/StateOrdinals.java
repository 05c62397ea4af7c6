// Stand-in for R8's unboxed-enum ordinal helper: a state is ordinal + 1, and 0 is null.
package camera2;

public final class StateOrdinals {
    public static int ordinalOf(int state) {
        if (state == 0) {
            throw new NullPointerException();
        }
        return state - 1;
    }
}
