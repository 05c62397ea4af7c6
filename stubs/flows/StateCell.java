// Stand-in for kotlinx's MutableStateFlow: read the value, compare-and-set it (null is held as the NULL marker).
package flows;

import java.util.Objects;

public class StateCell {
    private Object value;

    public StateCell(Object initial) {
        value = initial == null ? markers.Markers.NULL_VALUE : initial;
    }

    public synchronized Object read() {
        return value == markers.Markers.NULL_VALUE ? null : value;
    }

    public synchronized boolean compareAndSet(Object expected, Object update) {
        if (!Objects.equals(value, expected)) {
            return false;
        }
        value = update;
        return true;
    }
}
