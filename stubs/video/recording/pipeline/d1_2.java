// Stand-in for CameraX's VideoEncoderSession: its state, request, executor and release futures.
package video.recording.pipeline;

import java.util.concurrent.Executor;

import app.camera2.SurfaceRequestWrapper;

public final class d1_2 {
    /** State, numbered from 1: not initialized, initializing, pending release, ready, released. */
    public int g = 1;
    public SurfaceRequestWrapper f;
    public final Executor b;
    public o1.l_2 h, j;
    public o1.i_2 i, k;

    public d1_2(Object encoderFactory, Executor sequentialExecutor, Executor executor) {
        this.b = sequentialExecutor;
    }
}
