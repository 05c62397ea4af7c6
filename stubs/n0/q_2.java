// Stand-in for Kotlin's CollectionsKt: listOf(element).
package n0;

import java.util.Collections;
import java.util.List;

public final class q_2 {
    public static List<Object> D(Object element) {
        return Collections.singletonList(element);
    }
}
