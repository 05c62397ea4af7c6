// Stand-in for CameraX's VideoConfigUtil.resolveVideoMimeInfo: AVC, with the recorder's profile if it has one.
package h1;

public final class g_2 {
    public static i_2 c(video.recording.pipeline.p_2 mediaSpec, k0.j_2 profile, e0.f0_2 range) {
        return new i_2("video/avc", profile);
    }
}
