// Stand-in for a kotlinx group of waiters, guarded by its lock.
package registries;

import java.util.ArrayList;
import java.util.Collection;

public class Group {
    public final Object lock = new Object();
    public final Collection<Object> waiters = new ArrayList<>();
}
