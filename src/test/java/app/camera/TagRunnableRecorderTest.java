/*
 * Runs TagRunnable tag 2 on a StateHolder through four cases and checks which d1_2 the recorder
 * holds in c0 after each one. The VideoRecorder stub runs its tasks inline and returns a fixed
 * pending future.
 */
package app.camera;

import static org.junit.Assert.*;

import android.util.Range;
import android.util.Size;

import app.camera2.SurfaceRequestWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import recording.VideoRecorder;
import state.StateHolder;
import surface.SurfaceRequestStatus;
import video.recording.pipeline.RecorderState;
import video.recording.pipeline.d1_2;
import video.recording.pipeline.p_2;

@RunWith(RobolectricTestRunner.class)
public class TagRunnableRecorderTest {

    @Test
    public void retryKeepsAServingSessionElseConfiguresANewOne() {
        VideoRecorder rec = new VideoRecorder() {
            public boolean s() { return false; }
            public y3.b_2 getPendingFuture() { return new p0.i_2(0, null); }
        };
        // Both executors run tasks on the calling thread, so every effect is visible as soon as
        // run returns.
        rec.d = rec.executor = Runnable::run;
        rec.E.set(new p_2());
        d1_2 old = new d1_2(null, rec.d, rec.d);
        rec.c0 = old;
        SurfaceRequestWrapper req = new SurfaceRequestWrapper(new Size(1280, 720), new e0.f0_2(1, 8), new Range<>(0, 0));
        RecorderState st = new RecorderState(rec, req, new SurfaceRequestStatus(), false, 0);
        StateHolder holder = new StateHolder();
        holder.state = st;
        Runnable retry = new TagRunnable(2, holder);

        // While the state is marked started, run keeps the recorder's current object.
        st.started = true;
        retry.run();
        assertSame(old, rec.c0);

        st.started = false;
        // Once the state is not started, run builds a new object for the request. It has g equal
        // to 2, the request's b copied into d0.d, and its future h still pending.
        retry.run();
        d1_2 made = rec.c0;
        assertNotSame(old, made);
        assertEquals(2, made.g);
        assertSame(req, made.f);
        assertEquals(req.b, rec.d0.d);
        assertFalse(made.h.isDone());

        // A further run while that new object is in place keeps it instead of building another.
        retry.run();
        assertSame(made, rec.c0);

        rec.c0 = old;
        req.h.l.complete(null);
        // After the request's future completes, run leaves c0 as it is, even though it now holds
        // the older object.
        retry.run();
        assertSame(old, rec.c0);
    }
}
