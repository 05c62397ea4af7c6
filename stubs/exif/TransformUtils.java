// Stand-in for CameraX's TransformUtils: the normalized rectangle.
package exif;

import android.graphics.RectF;

public final class TransformUtils {
    public static final RectF NORMALIZED_RECT = new RectF(-1, -1, 1, 1);

    private TransformUtils() {
    }
}
