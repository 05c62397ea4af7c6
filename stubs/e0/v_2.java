// Stand-in for the R8 enum-as-int helper: a state numbered from 1 to its ordinal; 0 stands for null.
package e0;

public final class v_2 {
    public static int b(int state) {
        if (state == 0) {
            throw new NullPointerException();
        }
        return state - 1;
    }
}
