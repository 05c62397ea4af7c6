// Stand-in for Kotlin's reverse natural order comparator.
package s5;

import java.util.Collections;
import java.util.Comparator;

public final class a_2 {
    public static final Comparator<Object> c = Collections.reverseOrder();
}
