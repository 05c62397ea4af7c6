// Stand-in for the registry's entry map, an insertion-ordered map.
package collections;

import java.util.LinkedHashMap;

public class EntryMap<K, V> extends LinkedHashMap<K, V> {
}
