// Stand-in for Kotlin's collection extensions toList, toSet and plus: each returns a new collection.
package collection;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ListOps {
    private ListOps() {
    }

    public static List toList(Iterable items) {
        ArrayList list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    public static LinkedHashSet toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet<>();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    public static List plus(List list, Object element) {
        ArrayList result = new ArrayList<>(list);
        result.add(element);
        return result;
    }
}
