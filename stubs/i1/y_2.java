// Stand-in for CameraX's EncoderImpl: state, tag, input, codec and the steps that follow a stop.
package i1;

import android.media.MediaCodec;

public abstract class y_2 {
    public int F;
    public String a;
    public Object f;
    public boolean C, s, B;
    public MediaCodec e;

    public abstract void f();

    public abstract void e();

    public abstract void h();

    public abstract void k(int state);

    public abstract void m();
}
