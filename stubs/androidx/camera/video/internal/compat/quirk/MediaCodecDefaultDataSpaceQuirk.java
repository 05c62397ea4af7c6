// Stand-in for CameraX's MediaCodecDefaultDataSpaceQuirk device quirk.
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {
}
