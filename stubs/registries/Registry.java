// Stand-in for a kotlinx registry of pending deferreds, guarded by its lock.
package registries;

import java.util.Collection;
import java.util.LinkedHashSet;

public class Registry {
    public final Object lock = new Object();
    public final Collection<Object> pending = new LinkedHashSet<>();
}
