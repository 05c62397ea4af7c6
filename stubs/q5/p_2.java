// Stand-in for Kotlin's sortWith: sorts a list in place by a comparator.
package q5;

import java.util.Comparator;
import java.util.List;

public final class p_2 {
    public static <T> void R(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) list.sort(comparator);
    }
}
