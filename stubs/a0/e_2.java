// Stand-in for a CameraX future callback; kind 22 ends an encoder session whose configuration failed.
package a0;

import video.recording.pipeline.d1_2;

public class e_2 implements p0.g_2.Callback {
    private final int kind;
    private final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable error) {
        if (kind == 22) {
            d1_2 session = (d1_2) target;
            p.b_2.m("VideoEncoderSession", "VideoEncoder configuration failed.", error);
            session.g = 5;
            if (session.k != null) {
                session.k.a(null);
            }
            if (session.i != null) {
                session.i.a(null);
            }
        }
    }
}
