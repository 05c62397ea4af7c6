// Stand-in for a kotlinx subscription: the listeners still attached to it.
package subscriptions;

import java.util.ArrayList;
import java.util.Collection;

public class Subscription {
    public final Collection<Object> listeners = new ArrayList<>();
}
