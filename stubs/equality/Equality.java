// Stand-in for Kotlin's Intrinsics.areEqual.
package equality;

import java.util.Objects;

public final class Equality {
    private Equality() {
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
