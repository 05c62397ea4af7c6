// Stand-in for CameraX's encoder-configure resolver: holds the completer until the encoder is ready.
package video.recording.pipeline;

import app.camera2.SurfaceRequestWrapper;

public final class c1_2 {
    public final d1_2 session;
    public final SurfaceRequestWrapper request;
    public final i1.d_2 config;
    public o1.i_2 completer;

    public c1_2(d1_2 session, SurfaceRequestWrapper request, i1.d_2 config) {
        this.session = session;
        this.request = request;
        this.config = config;
    }

    public Object a(o1.i_2 completer) {
        this.completer = completer;
        return "ConfigureVideoEncoderFuture " + session;
    }
}
