// Stand-in for Kotlin's empty set.
package q5;

import java.util.Collections;
import java.util.Set;

public final class u_2 {
    public static final Set<Object> k = Collections.emptySet();
}
