// Stand-in for Kotlin's empty map, the overlay state before the first update.
package states;

import java.util.Collections;
import java.util.Map;

public final class OverlayStates {
    public static final Map<String, Object> EMPTY = Collections.emptyMap();
}
