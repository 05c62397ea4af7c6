// Stand-in for the AndroidX fragment host, whose manager o finds fragments by tag.
package l2;

import java.util.HashMap;
import java.util.Map;

public final class t_2 {
    public final Manager o = new Manager();

    public static final class Manager {
        public final Map<String, Object> byTag = new HashMap<>();

        public Object C(String tag) {
            return byTag.get(tag);
        }
    }
}
