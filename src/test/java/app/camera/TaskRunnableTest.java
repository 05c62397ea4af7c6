/*
 * Exercises TaskRunnable, which takes a kind and two targets. It covers offline map callbacks,
 * camera backend teardown, runnable chaining, and audio source registry, release, amplitude and
 * error forwarding. The run helper builds and runs one instance per call, so each assertion sees
 * the effect of exactly one dispatch. Several tests dispatch the same kind twice to show that the
 * second call repeats no side effects. Counters live in int arrays because lambdas can only
 * capture effectively final variables.
 */
package app.camera;

import static org.junit.Assert.*;

import android.os.HandlerThread;
import audio.*;
import backend.*;
import callbacks.SourceCallback;
import camera2.*;
import engine.*;
import futures.CompletableFuture;
import java.util.*;
import java.util.concurrent.*;
import lazy.LazyValue;
import offline.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.offline.*;
import org.maplibre.android.storage.FileSource;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pipeline.RecordingState;
import platform.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private static void run(int kind, Object a, Object b) {
        new TaskRunnable(kind, a, b).run();
    }

    @Test
    public void offlineCallbacksRunAfterFileSourceIsDeactivated() {
        FileSource fs = FileSource.b(RuntimeEnvironment.getApplication());
        OfflineManager m = new OfflineManager();
        m.a = fs;
        List<Object> seen = new ArrayList<>();
        // The callback records the activation count at the moment it runs. The expected ok2, ok1,
        // ok0 therefore show that each of kinds 18 to 20 lowers the count before calling back.
        Runnable ok = () -> seen.add("ok" + fs.activations);
        fs.activations = 3;
        run(18, m, new OfflineManager.FileSourceCallback() {
            public void onSuccess() { ok.run(); }
            public void onError(String s) { }
        });
        run(19, m, (SuccessCallback) ok::run);
        run(20, m, (CompletionCallback) ok::run);
        OfflineRegion r = new OfflineRegion() {
            public void finalize() { seen.add("fin"); }
        };
        r.b = fs;
        // The count is reset to 1 so the delete kind brings it to 0 before onDelete. The region's
        // finalize runs after the callback, giving ok0 and then fin.
        fs.activations = 1;
        run(21, r, new OfflineRegion.OfflineRegionDeleteCallback() {
            public void onDelete() { ok.run(); }
            public void onError(String s) { }
        });
        OfflineRegionError err = new OfflineRegionError();
        OfflineRegionStatus st = new OfflineRegionStatus();
        RegionObserver o = new RegionObserver() {
            public void onError(OfflineRegionError e) { seen.add(e); }
            public void onStatusChanged(OfflineRegionStatus s) { seen.add(s); }
        };
        // Kinds 22 and 23 pass the error and the status object on unchanged, and the expected list
        // checks that they are the same instances.
        run(22, o, err);
        run(23, o, st);
        assertEquals(Arrays.asList("ok2", "ok1", "ok0", "ok0", "fin", err, st), seen);
        // The region still holds its file source after the delete.
        assertSame(fs, r.b);
    }

    @Test
    public void cameraBackendTeardownHappensOnce() throws Exception {
        // n[0] counts collection job calls and n[1] counts calls to the runnable that the graph's
        // manager returns. Both must end at 1 even though teardown runs twice.
        int[] n = new int[2];
        CameraBackend b = new CameraBackend();
        StateCache c = b.stateCache = new StateCache();
        c.active = true;
        c.current = "x";
        c.count = 2;
        c.entries.put(1, 2);
        PresenceSource p = b.presenceSource = new PresenceSource();
        p.collecting.set(true);
        p.collectionJob = e -> n[0]++;
        CameraEngine e = new CameraEngine();
        e.graph = new CameraGraph();
        e.graph.manager = () -> () -> n[1]++;
        // The lazy engine reports itself as initialized, so teardown can fetch the engine and
        // close it.
        b.engine = new LazyValue() {
            public boolean isInitialized() { return true; }
            public Object getValue() { return e; }
        };
        CameraService s = new CameraService();
        s.backend = b;
        CameraExecutor x = new CameraExecutor();
        x.delegate = Executors.newSingleThreadExecutor();
        s.executor = x;
        s.handlerThread = new HandlerThread("t");
        s.handlerThread.start();
        // Kind 8 runs twice, and each run completes its future with null. The counters and cleared
        // fields below show the teardown work happened once.
        for (int i = 0; i < 2; i++) {
            CompletableFuture f = new CompletableFuture();
            run(8, s, f);
            assertTrue(f.isDone());
            assertNull(f.get());
        }
        assertArrayEquals(new int[] {1, 1}, n);
        assertTrue(e.closed);
        assertFalse(c.active || p.collecting.get());
        assertNull(c.current);
        assertEquals(0, c.count);
        assertTrue(c.entries.isEmpty() && x.delegate.isShutdown());
        // Teardown ends the handler thread, and join waits up to two seconds for that.
        s.handlerThread.join(2000);
        assertFalse(s.handlerThread.isAlive());
    }

    @Test
    public void eitherOrBothRunnablesRunInOrder() {
        List<String> log = new ArrayList<>();
        Runnable a = () -> log.add("a");
        Runnable b = () -> log.add("b");
        // Kind 6 runs whichever runnables are non-null, first and then second, so the log reads b,
        // a, a, b.
        run(6, null, b);
        run(6, a, null);
        run(6, a, b);
        assertEquals(Arrays.asList("b", "a", "a", "b"), log);
    }

    /**
     * resetBuffers counts into calls[0]. setRegistry counts into calls[1] and still calls the real
     * method, so the registry field is updated.
     */
    private static AudioSource source(int[] calls) {
        return new AudioSource() {
            public void resetBuffers() { calls[0]++; }
            public void setRegistry(ObserverRegistry r) { calls[1]++; super.setRegistry(r); }
        };
    }

    @Test
    public void audioSourceSetRegistryAndRelease() throws Exception {
        int[] calls = new int[2];
        AudioSource src = source(calls);
        ObserverRegistry r1 = new ObserverRegistry();
        ObserverRegistry r2 = new ObserverRegistry();
        // Three kind 12 runs reach setRegistry only twice, and the registry ends up as r2.
        run(12, src, r1);
        run(12, src, r1);
        src.state = 2;
        run(12, src, r2);
        assertSame(r2, src.registry);
        assertEquals(2, calls[1]);

        src.bufferProvider = new BufferProvider();
        List<Runnable> queued = new ArrayList<>();
        src.audioStream = new AudioStream() {
            public void releaseRecord() { }
        };
        // The stream's executor only queues work, so queued's size counts the release tasks handed
        // off over both kind 13 runs.
        src.audioStream.executor = queued::add;
        // Both release runs complete with null, yet the effects happen once: the registry is
        // cleared, the provider closed, one task queued, the state set to 3, resetBuffers called
        // once and setRegistry called once more.
        for (int i = 0; i < 2; i++) {
            CompletableFuture f = new CompletableFuture();
            run(13, src, f);
            assertNull(f.get());
        }
        assertNull(src.registry);
        assertTrue(src.bufferProvider.closed.get());
        assertEquals(1, queued.size());
        assertArrayEquals(new int[] {1, 3}, calls);
        assertEquals(3, src.state);
        // After release, kind 12 throws IllegalStateException and leaves the registry null.
        try {
            run(12, src, r1);
            fail();
        } catch (IllegalStateException ex) {
            assertEquals("AudioSource is released", ex.getMessage());
        }
        assertNull(src.registry);

        // A new source with no buffer provider or audio stream set makes kind 13 complete its
        // future exceptionally instead of throwing.
        CompletableFuture f = new CompletableFuture();
        run(13, source(calls), f);
        assertTrue(f.isCompletedExceptionally());
    }

    @Test
    public void audioAmplitudeAndErrorsReachTheRecorder() {
        SourceCallback cb = new SourceCallback();
        cb.owner = new RecordingState();
        List<Throwable> errors = new ArrayList<>();
        cb.errorHandler = errors::add;
        AudioSource src = source(new int[2]);
        src.amplitude = 0.5;
        // Kind 14 copies the source's amplitude into the recording state reached through the
        // callback's owner.
        run(14, src, cb);
        assertEquals(0.5, cb.owner.audioAmplitude, 0);
        AudioSourceException ase = new AudioSourceException();
        // Kind 15 forwards only an AudioSourceException to the error handler. The plain
        // RuntimeException is dropped, so errors holds just ase.
        run(15, cb, new RuntimeException());
        run(15, cb, ase);
        assertEquals(Arrays.asList(ase), errors);
    }
}
