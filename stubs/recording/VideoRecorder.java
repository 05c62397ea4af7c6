// Stand-in for CameraX's Recorder: its encoder session and config, executors, media spec and profiles.
package recording;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import video.recording.pipeline.d1_2;

public abstract class VideoRecorder {
    public boolean persistentRecording;
    public d1_2 c0;
    public i1.d_2 d0;
    public Executor c, d, executor;
    public Object e;
    public final AtomicReference<Object> E = new AtomicReference<>();
    public k0.j_2 v;

    /** Whether a persistent recording is in progress. */
    public abstract boolean s();

    /** Completes once the current video encoder may be closed. */
    public abstract y3.b_2 getPendingFuture();

    public static Object o(AtomicReference<Object> observable) {
        return observable.get();
    }
}
