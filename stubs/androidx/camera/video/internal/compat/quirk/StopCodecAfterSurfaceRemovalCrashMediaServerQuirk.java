// Stand-in for CameraX's StopCodecAfterSurfaceRemovalCrashMediaServerQuirk device quirk.
package androidx.camera.video.internal.compat.quirk;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
