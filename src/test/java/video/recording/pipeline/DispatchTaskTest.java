/*
 * Checks DispatchTask, whose last constructor argument selects the work that run does. Kinds 2 and
 * 3 pass callbacks and executors to audio objects. Kinds 4 to 16 answer MapLibre offline manager
 * and region callbacks. The three-argument form completes a future. Kind 28 picks one of two
 * runnables. The callbacks and futures record what they receive, so each assertion reads the
 * effect of one run.
 */
package video.recording.pipeline;

import static org.junit.Assert.*;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.offline.*;
import org.maplibre.android.storage.FileSource;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    @Test
    public void audioCallbacksAreSetOnlyBeforeStart() {
        e1.d_2 src = new e1.d_2();
        Executor ex = Runnable::run;
        a5.c_2 cb = new a5.c_2(0, null, null);
        // On a fresh source, kind 2 stores the given executor and callback.
        new DispatchTask(src, ex, cb, 2).run();
        assertSame(ex, src.j);
        assertSame(cb, src.k);
        for (int state : new int[] {2, 3}) {
            // With the source's g set to 2 or 3, the task fails an assertion instead of replacing
            // the callback.
            src.g = state;
            assertThrows(AssertionError.class, () -> new DispatchTask(src, null, null, 2).run());
        }
        src.g = 4;
        // With g set to 4, the task returns without touching the stored callback, even though it
        // was given nulls.
        new DispatchTask(src, null, null, 2).run();
        assertSame(cb, src.k);

        e1.n_2 stream = new e1.n_2();
        e1.i_2 in = stream.g = new e1.i_2();
        f0_2 streamCb = new f0_2();
        in.d.set(true);
        // Kind 3 throws IllegalStateException while in.d is set, and also while the input is
        // marked released. In the released case, no callback is stored.
        assertThrows(IllegalStateException.class, () -> new DispatchTask(stream, streamCb, null, 3).run());
        in.d.set(false);
        in.released.set(true);
        assertThrows(IllegalStateException.class, () -> new DispatchTask(stream, streamCb, null, 3).run());
        assertNull(in.h);
        in.released.set(false);
        // An AudioRecord is needed before kind 3 succeeds.
        in.a = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096);
        o0.j_2 exec = new o0.j_2(ex);
        new DispatchTask(stream, streamCb, exec, 3).run();
        e1.h_2 recording = in.k;
        // A second successful run stores the same callback and executor again, but keeps the
        // recording object made by the first run.
        new DispatchTask(stream, streamCb, exec, 3).run();
        assertSame(streamCb, in.h);
        assertSame(exec, in.i);
        assertSame(recording, in.k);
    }

    @Test
    public void offlineCallbacksRunAfterTheFileSourceIsDeactivated() {
        FileSource fs = FileSource.b(null);
        OfflineManager m = new OfflineManager();
        m.a = fs;
        OfflineRegion region = new OfflineRegion();
        region.b = fs;
        region.d = true;
        StringBuilder calls = new StringBuilder();
        // A single proxy implements every callback interface the offline kinds use. It logs each
        // method name with the file source's activation count at the moment of the call. Any byte
        // array argument has to be the same instance as region.f.
        Object cb = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {
                OfflineManager.FileSourceCallback.class, OfflineManager.ListOfflineRegionsCallback.class,
                OfflineRegion.OfflineRegionDeleteCallback.class, n8.e0_2.class, n8.o_2.class, n8.y_2.class,
                n8.a0_2.class, n8.x_2.class, n8.g0_2.class}, (p, method, args) -> {
                    calls.append(method.getName()).append(fs.activations).append(' ');
                    if (args[0] instanceof byte[]) assertSame(region.f, args[0]);
                    return null;
                });
        OfflineRegion[] regions = {region};
        // The payloads are indexed by t − 4. Strings trigger onError, the region triggers
        // onCreate, the region array triggers onList or onMerge, and the status object triggers
        // onStatus.
        Object[] payloads = {"e", "e", region, "e", regions, "e", "e", regions, "e", "e", "e",
                new OfflineRegionStatus()};
        for (int t = 4; t <= 15; t++) {
            fs.activations = 1;
            // Kinds 4 to 12 go to the manager and 13 to 15 to the region. Each starts with one
            // activation, and every logged count of 0 shows the callback ran after the file source
            // was deactivated.
            new DispatchTask(t < 13 ? m : region, cb, payloads[t - 4], t).run();
        }
        fs.activations = 1;
        // Kind 16, given a byte array, calls onUpdate while the activation count is still 1, and
        // leaves region.d false afterwards.
        new DispatchTask(region, new byte[] {1}, cb, 16).run();
        assertEquals("onError0 onError0 onCreate0 onError0 onList0 onError0 onError0 onMerge0 onError0 "
                + "onError0 onError0 onStatus0 onUpdate1 ", calls.toString());
        assertFalse(region.d);
    }

    @Test
    public void taskGlue() throws Exception {
        u0.e_2 owner = new u0.e_2();
        List<Object> keys = new ArrayList<>();
        owner.a = keys::add;
        e0.f0_2 key = new e0.f0_2(1, 8);
        o1.i_2 ok = new o1.i_2();
        o1.l_2 okFuture = ok.b = new o1.l_2(ok);
        // The three-argument form passes the key to owner.a and then completes the future with
        // null.
        new DispatchTask(owner, key, ok).run();
        assertEquals(List.of(key), keys);
        assertTrue(okFuture.isDone());
        assertNull(okFuture.get());

        RuntimeException boom = new RuntimeException();
        owner.a = k -> { throw boom; };
        o1.i_2 bad = new o1.i_2();
        o1.l_2 badFuture = bad.b = new o1.l_2(bad);
        // When owner.a throws, the future fails, and get wraps that same exception as its cause.
        new DispatchTask(owner, key, bad).run();
        ExecutionException e = assertThrows(ExecutionException.class, badFuture::get);
        assertSame(boom, e.getCause());

        StringBuilder ran = new StringBuilder();
        Runnable a = () -> ran.append('a'), b = () -> ran.append('b');
        owner.j = true;
        // Kind 28 runs the first runnable while owner.j is set and the second once it is cleared,
        // giving "ab".
        new DispatchTask(owner, a, b, 28).run();
        owner.j = false;
        new DispatchTask(owner, a, b, 28).run();
        assertEquals("ab", ran.toString());
    }
}
