// Stand-in for CameraX's quirk set: the device's quirks, looked up by class.
package cameracore;

import java.util.List;

public class QuirkSet {
    public final List quirks;

    public QuirkSet(List quirks) {
        this.quirks = quirks;
    }

    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
