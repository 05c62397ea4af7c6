// Stand-in for CameraX's profile-based video encoder config resolver.
package j;

import android.util.Range;
import android.util.Size;

import surface.SurfaceRequestStatus;

public class g0_2 implements z1.c_2 {
    public String k;
    public SurfaceRequestStatus l;
    public video.recording.pipeline.l1_2 m;
    public Size n;
    public k0.j_2 o;
    public e0.f0_2 p_3;
    public Range q;

    /** As the default resolver: the profile carries no rates of its own here. */
    @Override
    public Object get() {
        return new h1.h_2(k, l, m, n, p_3, q).get();
    }
}
