// Stand-in for a receiver of map entries.
package a5;

import java.util.Map;

public abstract class q_2 {
    public abstract void m(u0.n_2 value, Map.Entry entry);
}
