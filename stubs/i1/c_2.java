// Stand-in for CameraX's VideoEncoderConfig builder.
package i1;

import android.util.Size;

public final class c_2 {
    public String a_3;
    public Integer b, c, d, e, f, g;
    public Object h;
    public Size i;
    public e_2 j;

    /**
     * Builds with no check for unset values, unlike CameraX's builder, which throws
     * IllegalStateException.
     */
    public d_2 c() {
        return new d_2(a_3, b, h, i, c, j, d, e, f, g);
    }
}
