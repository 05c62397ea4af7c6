/*
 * Exercises TagRunnable against several targets: a serial task queue, audio source controllers and
 * their holder, a capture listener, a slot, a registry and two loops. The integer kind chooses
 * which action runs on the one target passed in. Each test sets the target's public fields
 * directly, runs one TagRunnable, and then checks the shared calls list, which the anonymous
 * overrides append to in the order things happen.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import activity.RunnableSlot;
import android.util.Log;
import audio.AudioSourceController;
import camera2.CaptureListener;
import collections.EntryMap;
import encoding.EncoderLoop;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import processing.CaptureTracker;
import processing.ProcessingRequest;
import provider.RequestTracker;
import queue.SerialQueue;
import recording.AudioSourceHolder;
import rendering.RenderLoop;
import state.Registry;

@RunWith(RobolectricTestRunner.class)
public class TagRunnableTest {
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The controller's setState, finish and proceed only record their calls, so no audio work
     * happens. The state field is set directly so the caller picks which branch of kind 9 or kind
     * 11 runs.
     */
    private AudioSourceController source(int state) {
        AudioSourceController source = new AudioSourceController() {
            @Override
            public void setState(int s) {
                calls.add("setState" + s);
            }

            public void finish() {
                calls.add("finish");
            }

            public void proceed() {
                calls.add("proceed");
            }
        };
        source.state = state;
        return source;
    }

    @Test
    public void serialQueueRunsOneTaskPerRunAndReschedulesWhileTasksRemain() {
        List<Runnable> scheduled = new ArrayList<>();
        SerialQueue queue = new SerialQueue();
        // Scheduled runs are collected here instead of executed, so the test decides when a
        // follow-up run happens and can see whether one was asked for.
        queue.executor = scheduled::add;
        queue.tasks.add(() -> calls.add("a"));
        queue.tasks.add(() -> calls.add("b"));
        // Kind 24 takes only task a. Because b is still queued, it hands a new run to the executor
        // instead of looping.
        new TagRunnable(24, queue).run();
        assertEquals(List.of("a"), calls);
        // The rescheduled run executes b. With the queue now empty it schedules nothing more and
        // clears the running flag.
        scheduled.remove(0).run();
        assertEquals(List.of("a", "b"), calls);
        assertTrue(scheduled.isEmpty());
        assertFalse(queue.running.get());
        // A run that loses the flag takes nothing.
        queue.tasks.add(() -> calls.add("c"));
        // The queue is marked as already being drained, and the size check below shows that c was
        // left in place.
        queue.running.set(true);
        new TagRunnable(24, queue).run();
        assertEquals(1, queue.tasks.size());
    }

    @Test
    public void audioSourceStopAndPendingStopFollowTheState() {
        // States are ordinal + 1: 1 configured, 2 started, 3 released.
        new TagRunnable(9, source(2)).run();
        // On a started source (state 2), kind 9 first sets state 1 and only then calls finish.
        assertEquals(List.of("setState1", "finish"), calls);
        calls.clear();
        // Configured and released sources get no calls at all. The released one only logs a
        // warning under the AudioSource tag, which the check below looks for.
        new TagRunnable(9, source(1)).run();
        new TagRunnable(9, source(3)).run();
        assertTrue(calls.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AudioSource").stream()
                .anyMatch(log -> log.type == Log.WARN && log.msg.contains("released")));

        AudioSourceHolder holder = new AudioSourceHolder();
        // State 0 is below configured, so kind 11 only sets pendingStop and calls nothing.
        holder.audioSource = source(0);
        new TagRunnable(11, holder).run();
        assertTrue(holder.audioSource.pendingStop);
        assertTrue(calls.isEmpty());
        // Once the held source is started, kind 11 calls proceed instead of setting the flag.
        holder.audioSource = source(2);
        new TagRunnable(11, holder).run();
        assertEquals(List.of("proceed"), calls);
    }

    @Test
    public void captureStartedMarksTrackerUnlessAborted() {
        ProcessingRequest request = new ProcessingRequest();
        request.tracker = new CaptureTracker();
        RequestTracker requests = new RequestTracker();
        requests.currentRequest = request;
        CaptureListener listener = new CaptureListener();
        listener.callback = requests;
        // Kind 16 goes from listener.callback to that tracker's current request and marks the
        // request's tracker as started.
        new TagRunnable(16, listener).run();
        assertTrue(request.tracker.started);

        request.tracker = new CaptureTracker();
        // An aborted tracker stays unstarted after the same run.
        request.tracker.aborted = true;
        new TagRunnable(16, listener).run();
        assertFalse(request.tracker.started);
    }

    @Test
    public void slotRunsPendingOnceAndRegistryDetachesEveryTarget() {
        RunnableSlot slot = new RunnableSlot();
        slot.pending = () -> calls.add("pending");
        // The second run finds pending already cleared, so "pending" is recorded only once.
        new TagRunnable(5, slot).run();
        new TagRunnable(5, slot).run();
        assertNull(slot.pending);

        Registry registry = new Registry();
        // Kind 28 must return quietly before any entry map is set. The detach calls in the list
        // come only from the later run.
        new TagRunnable(28, registry).run();
        registry.entries = new EntryMap<>();
        registry.entries.put("a", () -> calls.add("detach a"));
        registry.entries.put("b", () -> calls.add("detach b"));
        // Each entry's runnable is called, a before b, as the expected list requires.
        new TagRunnable(28, registry).run();
        assertEquals(List.of("pending", "detach a", "detach b"), calls);
    }

    @Test
    public void loopsAreFlaggedBeforeTheirTick() {
        // tick reads released at the moment it is called, so the recorded text shows that kind 27
        // set the flag before ticking.
        RenderLoop render = new RenderLoop() {
            public void tick() {
                calls.add("render released " + released);
            }
        };
        new TagRunnable(27, render).run();
        EncoderLoop encoder = new EncoderLoop() {
            public void tick() {
                calls.add("encoder stop " + stopRequested);
            }
        };
        // Kind 29 in the same way sets stopRequested before the encoder's tick runs.
        new TagRunnable(29, encoder).run();
        assertEquals(List.of("render released true", "encoder stop true"), calls);
    }
}
