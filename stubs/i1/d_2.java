// Stand-in for CameraX's VideoEncoderConfig: mime, profile, timebase, size, color format, data space, rates, bitrate.
package i1;

import android.util.Size;

public final class d_2 {
    public final String a;
    public final Integer b;
    public final Object c;
    public final Size d;
    public final Integer e;
    public final e_2 f;
    public final Integer g, h, i, j;

    d_2(String a, Integer b, Object c, Size d, Integer e, e_2 f, Integer g, Integer h, Integer i, Integer j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
