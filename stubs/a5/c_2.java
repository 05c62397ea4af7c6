// Stand-in for a CameraX callback; kind 11 reports the outcome of a recorder's encoder setup.
package a5;

public class c_2 implements p0.g_2.Callback {
    private final int kind;

    public c_2(int kind, Object first, Object second) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 11) {
            p.b_2.g("Recorder", "VideoEncoder is created. " + result);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (kind == 11) {
            p.b_2.m("Recorder", "VideoEncoder Setup error: " + error, error);
        }
    }
}
