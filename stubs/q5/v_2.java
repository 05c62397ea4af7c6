// Stand-in for Kotlin's mapOf(pairs): a map keeping the pairs' order.
package q5;

import java.util.LinkedHashMap;
import java.util.Map;

import p5.e_2;

public final class v_2 {
    public static Map<Object, Object> G(e_2... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (e_2 pair : pairs) map.put(pair.k, pair.l);
        return map;
    }
}
