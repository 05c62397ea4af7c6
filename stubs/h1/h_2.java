// Stand-in for CameraX's default video encoder config resolver.
package h1;

import android.util.Range;
import android.util.Size;

import surface.SurfaceRequestStatus;

public class h_2 implements z1.c_2 {
    private final String mime;
    private final SurfaceRequestStatus timebase;
    private final Size size;
    private final Range range;

    public h_2(String mime, SurfaceRequestStatus timebase, video.recording.pipeline.l1_2 spec, Size size,
            e0.f0_2 dynamicRange, Range range) {
        this.mime = mime;
        this.timebase = timebase;
        this.size = size;
        this.range = range;
    }

    /** A surface-input config at the expected frame rate (30 if unspecified), bitrate scaled from 14 Mbps at 4K30. */
    @Override
    public Object get() {
        int fps = range != null && (Integer) range.getUpper() > 0 ? (Integer) range.getUpper() : 30;
        i1.c_2 b = new i1.c_2();
        b.a_3 = mime;
        b.b = -1;
        b.h = timebase;
        b.i = size;
        b.c = 0x7F000789;
        b.j = i1.e_2.d;
        b.d = fps;
        b.e = fps;
        b.f = 1;
        b.g = (int) (14_000_000L * fps / 30 * size.getWidth() * size.getHeight() / (3840 * 2160));
        return b.c();
    }
}
