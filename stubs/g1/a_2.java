// Stand-in for CameraX's DeviceQuirks: the quirks this device has.
package g1;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static final Quirks a = new Quirks();

    public static final class Quirks {
        public final List<Object> items = new ArrayList<>();

        /** The first quirk of that class, or null. */
        public Object b(Class type) {
            for (Object q : items) {
                if (type.isInstance(q)) {
                    return q;
                }
            }
            return null;
        }
    }
}
