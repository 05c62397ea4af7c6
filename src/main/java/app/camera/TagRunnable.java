/*
 * Bundles many small jobs into one Runnable. The tag chosen at construction picks the branch that
 * run() executes, and that branch casts payload to the type it expects, so a mismatched pair fails
 * with ClassCastException. Most branches make one call or set one flag on the payload. A few carry
 * logic: refreshing camera entries under the repository lock, raising lifecycle events, promoting
 * a queued capture request, and draining a serial queue by re-posting a tag-24 instance, one task
 * per hop. Tags outside 0 to 28 all take the encoder-stop branch.
 */
package app.camera;

import activity.RunnableSlot;

import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.u_2;

import async.TaskRunner;

import audio.AudioSourceController;

import overlay.BubbleController;
import bubble.BubbleUpdater;

import camera2.CaptureListener;
import camera2.CaptureQueue;
import camera2.CaptureRequest;
import app.camera2.MultiTaskHandler;
import camera2.Ordinals;
import camera2.SessionUpdater;
import app.camera2.SurfaceRequestWrapper;

import channels.EventSink;
import channels.QueuedCall;

import collections.EntryMap;

import connectivity.ConnectivityWatcher;

import encoding.EncoderLoop;

import errors.Failures;

import fragments.Page;
import fragments.PageHost;
import fragments.StateController;

import futures.SnapshotFuture;

import handlers.CallbackHolder;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import nav.BubbleState;

import org.maplibre.android.maps.a0_2;
import org.maplibre.android.maps.h0_2;

import app.positioning.PositioningPlugin;

import processing.CaptureTracker;
import processing.ProcessingRequest;

import provider.RequestTracker;
import provider.TaskBlock;

import queue.SerialQueue;

import recording.AudioSourceHolder;
import video.recording.pipeline.DispatchTask;
import recording.EncoderSession;
import video.recording.pipeline.RecorderState;
import recording.ReleaseTask;
import recording.VideoRecorder;

import rendering.RenderLoop;
import rendering.RenderSession;
import rendering.RenderTarget;

import state.Registry;
import state.StateHolder;

import surface.SurfaceRequestStatus;

import threads.Threads;

import updates.RefreshTask;

import logging.Logger;

public final class TagRunnable implements Runnable {
    /**
     * Selects the branch of run(), and because it is final, one instance always does the same job.
     */
    public final int tag;
    /**
     * Cast inside run() to whatever type the chosen branch needs, so tag and payload must be
     * paired correctly at construction.
     */
    public final Object payload;

    /**
     * Ignores its boolean argument and always selects tag 10, which does nothing beyond checking
     * the holder for null.
     */
    public TagRunnable(StateHolder holder, boolean tag) {
        this.tag = 10;
        this.payload = holder;
    }

    public TagRunnable(int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                CameraProvider provider = (CameraProvider) this.payload;
                // With no core this branch does nothing. When the provider has no key set of its
                // own, the walk covers every registered camera. Keys missing from the map are
                // skipped, so a set of three keys with one unknown refreshes two cameras.
                if (provider.core != null) {
                    provider.prepare();
                    CameraRepository repository = provider.repository;
                    // getClass() throws NullPointerException here if the repository is null,
                    // before the lock is taken.
                    repository.getClass();
                    Set<CameraKey> set = provider.keys;
                    synchronized (repository.lock) {
                        if (set == null) {
                            set = repository.cameras.keySet();
                        }
                        Iterator<CameraKey> keyIterator = set.iterator();
                        while (keyIterator.hasNext()) {
                            CameraKey key = keyIterator.next();
                            if (repository.cameras.containsKey(key)) {
                                repository.updateCamera(repository.cameras.get(key));
                            }
                        }
                    }
                }
                return;
            case 1:
                f0_2 lifecycleOwner = (f0_2) this.payload;
                u_2 registry = lifecycleOwner.p;
                // ON_PAUSE goes out only when l is zero, and setting m there lets the ON_STOP
                // check below fire in the same run when k is also zero. n is set only after
                // ON_STOP has been sent.
                if (lifecycleOwner.l == 0) {
                    lifecycleOwner.m = true;
                    registry.e(androidx.lifecycle.l_2.ON_PAUSE);
                }
                if (lifecycleOwner.k == 0 && lifecycleOwner.m) {
                    registry.e(androidx.lifecycle.l_2.ON_STOP);
                    lifecycleOwner.n = true;
                }
                return;
            case 2:
                RecorderState recorderState = (RecorderState) ((StateHolder) this.payload).state;
                // Only an unstarted recorder is retried. The retry is logged with the current
                // error count, and a DispatchTask is queued on the recorder's executor to run once
                // its pending future finishes.
                if (!recorderState.started) {
                    Logger.debug("Recorder", "Retry setupVideo #" + recorderState.errorCount);
                    SurfaceRequestWrapper surfaceRequest = recorderState.surfaceRequest;
                    SurfaceRequestStatus surfaceRequestHolder = recorderState.surfaceRequestHolder;
                    VideoRecorder recorder = recorderState.recorder;
                    recorder.getPendingFuture().addListener(new DispatchTask(recorderState, surfaceRequest, surfaceRequestHolder, 0), recorder.executor);
                }
                return;
            case 3:
                ((EncoderSession) this.payload).advance();
                return;
            case 4:
                ((ReleaseTask) this.payload).completer.set(null);
                return;
            case 5:
                RunnableSlot slot = (RunnableSlot) this.payload;
                Runnable runnable = slot.pending;
                // The stored runnable runs at most once per call. The slot is cleared only after
                // it returns, so a runnable that throws stays in the slot.
                if (runnable != null) {
                    runnable.run();
                    slot.pending = null;
                }
                return;
            case 6:
                TaskOwner taskOwner = (TaskOwner) this.payload;
                TaskRunner.runTask(new TaskBlock(taskOwner, null, 6));
                return;
            case 7:
                CaptureQueue captureQueue = (CaptureQueue) this.payload;
                // Under the queue lock, the current request is dropped and any waiting request is
                // promoted. pending is cleared before submit, so a request that submit stores
                // there again is not wiped.
                synchronized (captureQueue.lock) {
                    captureQueue.current = null;
                    CaptureRequest request = captureQueue.pending;
                    if (request != null) {
                        captureQueue.pending = null;
                        captureQueue.submit(request);
                    }
                }
                return;
            case 8:
                ((SessionUpdater) this.payload).update();
                return;
            case 9:
                AudioSourceController audioSourceController = (AudioSourceController) this.payload;
                // Ordinal 1 sets state 1 and finishes the source, ordinal 2 only logs that stop is
                // a no-op, and any other ordinal does nothing.
                int sourceState = Ordinals.of(audioSourceController.state);
                if (sourceState == 1) {
                    audioSourceController.setState(1);
                    audioSourceController.finish();
                } else if (sourceState == 2) {
                    Logger.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                }
                return;
            case 10:
                ((StateHolder) this.payload).getClass();
                return;
            case 11:
                AudioSourceController audioSource = ((AudioSourceHolder) this.payload).audioSource;
                // The stop flag is recorded whatever the state is; proceed() is called only while
                // the state is 2.
                audioSource.pendingStop = true;
                if (audioSource.state == 2) {
                    audioSource.proceed();
                }
                return;
            case 12:
                ((RefreshTask) this.payload).refresh();
                return;
            case 13:
                ((BubbleUpdater) this.payload).update();
                return;
            case 14:
                ((QueuedCall) this.payload).invoke();
                return;
            case 15:
                ((io.flutter.plugin.platform.p_2) this.payload).e(false);
                return;
            case 16:
                ProcessingRequest processingRequest = (ProcessingRequest) ((RequestTracker) ((CaptureListener) this.payload).callback).currentRequest;
                // With no current request nothing happens. Otherwise the start is logged and,
                // after Threads.check(), the tracker is marked started once; an aborted tracker is
                // left unchanged.
                if (processingRequest != null) {
                    Logger.debug("ProcessingRequest", "onCaptureStarted: request ID = " + processingRequest.requestId);
                    CaptureTracker tracker = processingRequest.tracker;
                    Threads.check();
                    if (!tracker.aborted) {
                        if (tracker.started) {
                            return;
                        }
                        tracker.started = true;
                    }
                }
                return;
            case 17:
                Page page = (Page) this.payload;
                StateController controller = page.stateController;
                Bundle savedInstanceState = page.savedState;
                // The saved bundle goes to the registry and is then cleared, so a later run of
                // this branch passes null rather than replaying the same state.
                controller.registry.restore(savedInstanceState);
                page.savedState = null;
                return;
            case 18:
                Iterator it = ((PageHost) this.payload).listeners.iterator();
                // An empty listener collection returns quietly, but if the host holds any
                // listener, the failure built from the iterator is thrown out of run().
                if (it.hasNext()) {
                    throw Failures.fromIterator(it);
                }
                return;
            case 19:
                ConnectivityWatcher watcher = (ConnectivityWatcher) this.payload;
                EventSink eventSink = watcher.sink;
                // Reports the type list for whichever network is active at this moment, read
                // through the watcher's stored ConnectivityManager.
                ConnectivityManager connectivityManager = watcher.holder.value;
                eventSink.send(MultiTaskHandler.getNetworkTypes(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
                return;
            case 20:
                // The payload is sent only while the static sink is set, and any exception from
                // the send is swallowed so it never escapes run().
                try {
                    EventSink sink = PositioningPlugin.eventSink;
                    if (sink != null) {
                        sink.send(this.payload);
                    }
                } catch (Exception ignored) {
                }
                return;
            case 21:
                ((BubbleController) this.payload).setState(BubbleState.Bubble);
                return;
            case 22:
                h0_2 view = (h0_2) this.payload;
                // Posts a new runnable through the view instead of acting directly here.
                view.post(new a0_2(0, view));
                return;
            case 23:
                ((CallbackHolder) this.payload).callback.invoke();
                return;
            case 24:
                SerialQueue serialQueue = (SerialQueue) this.payload;
                Executor executor = serialQueue.executor;
                ConcurrentLinkedQueue<Runnable> tasks = serialQueue.tasks;
                AtomicBoolean isConsumerRunning = serialQueue.running;
                // The compare-and-set lets only one consumer run at a time; a runnable that loses
                // the race returns at once. Each pass runs at most one task. Then, in finally,
                // even if that task throws, it clears the flag and posts a fresh tag-24 runnable
                // while tasks remain. With tasks A and B queued, the first pass runs A and
                // reschedules, and the second runs B and stops.
                if (isConsumerRunning.compareAndSet(false, true)) {
                    try {
                        Runnable task = tasks.poll();
                        if (task != null) {
                            task.run();
                        }
                        return;
                    } finally {
                        isConsumerRunning.set(false);
                        if (!tasks.isEmpty()) {
                            executor.execute(new TagRunnable(24, serialQueue));
                        }
                    }
                }
                return;
            case 25:
                ((SnapshotFuture) this.payload).fail(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                return;
            case 26:
                ((RenderSession) this.payload).close();
                return;
            case 27:
                RenderLoop renderLoop = (RenderLoop) this.payload;
                // The flag is set before tick() is called, so it is already in place during that
                // tick.
                renderLoop.released = true;
                renderLoop.tick();
                return;
            case 28:
                EntryMap<Object, RenderTarget> entryMap = ((Registry) this.payload).entries;
                // A registry without an entry map is skipped; otherwise every registered render
                // target is detached.
                if (entryMap != null) {
                    Iterator<RenderTarget> targetIterator = entryMap.values().iterator();
                    while (targetIterator.hasNext()) {
                        targetIterator.next().detach();
                    }
                }
                return;
            // Any tag not matched above, such as 29 or a negative value, lands here and needs an
            // EncoderLoop payload; the stop flag is set before the tick runs.
            default:
                ((EncoderLoop) this.payload).stopRequested = true;
                ((EncoderLoop) this.payload).tick();
                return;
        }
    }
}
