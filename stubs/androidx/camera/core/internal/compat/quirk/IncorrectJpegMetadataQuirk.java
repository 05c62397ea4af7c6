// Stand-in for CameraX's quirk marking devices whose JPEG output has bytes before the start-of-image marker.
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk {
}
