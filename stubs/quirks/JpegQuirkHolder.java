// Stand-in for CameraX's JPEG byte extraction: the device's IncorrectJpegMetadataQuirk, or null.
package quirks;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

public class JpegQuirkHolder {
    public final Object quirk;

    public JpegQuirkHolder(cameracore.QuirkSet quirkSet) {
        quirk = quirkSet.get(IncorrectJpegMetadataQuirk.class);
    }
}
