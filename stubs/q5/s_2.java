// Stand-in for Kotlin's EmptyList.
package q5;

import java.util.Collections;
import java.util.List;

public final class s_2 {
    public static final List<Object> k = Collections.emptyList();
}
