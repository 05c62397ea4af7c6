// Stand-in for a holder of a key/value result listener.
package r3;

import java.io.Serializable;

public class f_2 {
    public Listener l;

    public interface Listener {
        void a(String key, Serializable value, Object extra);
    }
}
