// Stand-in for CameraX's processing packet: data with its Exif, format, size, crop, rotation, transform and capture result.
package packets;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

public class ImagePacket {
    public final Object data;
    public final exif.ExifData exif;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final Matrix transform;
    public final Object captureResult;

    /**
     * There are no null checks here, whereas CameraX's AutoValue Packet throws
     * NullPointerException for a null non-nullable field.
     */
    public ImagePacket(Object data, exif.ExifData exif, int format, Size size, Rect cropRect, int rotationDegrees, Matrix transform, Object captureResult) {
        this.data = data;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.transform = transform;
        this.captureResult = captureResult;
    }
}
