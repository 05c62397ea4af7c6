// Stand-in for a holder of a list-result callback.
package k0;

import java.util.List;

public class a_2 {
    public Callback b;

    public interface Callback {
        void onError(Throwable error);

        void a(List result);
    }
}
