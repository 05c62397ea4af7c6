// Stand-in for Kotlin's Set.plus(Iterable): a new ordered set holding both.
package collection;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SetOps {
    private SetOps() {
    }

    public static LinkedHashSet plus(Set set, List elements) {
        LinkedHashSet result = new LinkedHashSet<>(set);
        result.addAll(elements);
        return result;
    }
}
