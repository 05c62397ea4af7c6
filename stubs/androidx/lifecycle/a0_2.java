// Stand-in for AndroidX's LiveData: i(observer) observes it forever.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class a0_2 {
    public final List<b0_2> observers = new ArrayList<>();

    public void i(b0_2 observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
