// Stand-in for Kotlin's collectionSizeOrDefault: a collection's size, else the default.
package collection;

import java.util.Collection;

public final class Sizes {
    private Sizes() {
    }

    public static int sizeOr(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
