/*
 * Bundles a kind code with two untyped operands. When run, it casts the operands to the types that
 * kind expects and performs one short action: forwarding work to executors or listeners, removing
 * entries from registries, tearing down camera and audio resources, or completing futures. Callers
 * must build each instance with a kind and operands that match, then hand it to an executor or run
 * it directly. A mismatched pairing only shows up as a ClassCastException when the task runs. The
 * three fields are final, so all effects land on the operand objects.
 */
package app.camera;

import android.util.Log;

import async.PendingResult;

import audio.AudioSource;
import audio.AudioSourceException;
import audio.AudioStream;
import audio.AudioStreamTask;

import backend.CameraBackend;
import backend.CameraController;
import backend.ErrorReporter;
import backend.ObserverRegistry;
import backend.Request;

import callbacks.SourceCallback;

import camera2.CameraExecutor;
import camera2.CameraService;
import camera2.CaptureOutcome;
import camera2.Releasable;
import camera2.Signal;
import camera2.SignalListener;
import camera2.StateOrdinals;

import checks.Checks;

import common.Callbacks;
import common.ResultCallback;

import core.Observable;
import core.ObservableBase;
import core.ResultSink;
import core.StateObserver;
import core.StateToken;


import dispatch.Dispatcher;

import engine.CameraEngine;

import events.Event;
import events.EventDelivery;

import executors.ExecutorHolder;

import futures.CompletableFuture;

import groups.ItemGroup;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import jobs.Cancellable;


import offline.CompletionCallback;
import offline.ErrorListener;
import offline.FailureListener;
import offline.RegionObserver;
import offline.SuccessCallback;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

import video.recording.pipeline.AbstractHolder;
import pipeline.ChangeListener;
import pipeline.ListenerBinding;
import pipeline.StreamController;
import pipeline.StreamState;

import platform.Logger;
import platform.PresenceSource;
import platform.StateCache;

/** Runs one of several small tasks, selected by kind, on two captured values. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 28 each have their own case, and any other value
     * falls through to the default observer removal.
     */
    public final int kind;
    /**
     * Both operands are stored as Object and cast in run to whatever the chosen kind expects, so a
     * wrong pairing fails only when the task executes.
     */
    public final Object first;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ItemGroup group = (ItemGroup) this.first;
                    Set set = new HashSet<>();
                    if (group != null) {
                        set.addAll(group.items);
                    }
                    return;
                }
            case 1:
                ((Executor) this.first).execute((Runnable) this.second);
                return;
            case 2:
                {
                    ListenerBinding binding = (ListenerBinding) this.first;
                    AbstractHolder holder = (AbstractHolder) this.second;
                    binding.listener.accept(holder);
                    return;
                }
            case 3:
                {
                    StreamController controller = (StreamController) this.first;
                    // This is an identity check: only the token that is currently active on the
                    // controller triggers an update, so a task queued before the token changed
                    // does nothing.
                    if ((StateToken) this.second == controller.activeToken) {
                        controller.update();
                    }
                    return;
                }
            case 4:
                {
                    ChangeListener listener = (ChangeListener) this.first;
                    ObservableBase observable = (Observable) this.second;
                    // The listener is removed from both the registry's items and the observable's
                    // own observers, so neither of them keeps notifying it.
                    observable.registry.items.remove(listener);
                    observable.observers.remove(listener);
                    return;
                }
            case 5:
                {
                    Dispatcher dispatcher = (Dispatcher) this.first;
                    Event event = (Event) this.second;
                    // Does not deliver the event on this thread; it wraps the event with its
                    // dispatcher and posts it to the dispatcher's queue.
                    dispatcher.queue.post(new EventDelivery(event, dispatcher));
                    return;
                }
            case 6:
                {
                    Runnable firstTask = (Runnable) this.first;
                    Runnable secondTask = (Runnable) this.second;
                    // Runs the first task and then the second, skipping either one that is null;
                    // an exception from the first task stops the second from running.
                    if (firstTask != null) {
                        firstTask.run();
                    }
                    if (secondTask != null) {
                        secondTask.run();
                    }
                    return;
                }
            case 7:
                {
                    StreamState state = (StreamState) this.first;
                    ((ResultSink) this.second).deliver(state);
                    return;
                }
            case 8:
                {
                    CameraService service = (CameraService) this.first;
                    CompletableFuture future = (CompletableFuture) this.second;
                    CameraBackend cameraBackend = service.backend;
                    // getAndSet lets the backend teardown happen at most once, even when several
                    // shutdown tasks run; later ones skip straight to the thread cleanup below.
                    if (!cameraBackend.released.getAndSet(true)) {
                        StateCache cache = cameraBackend.stateCache;
                        cache.active = false;
                        synchronized (cache.lock) {
                            cache.current = null;
                            cache.count = 0;
                            cache.entries.clear();
                        }
                        PresenceSource presence = cameraBackend.presenceSource;
                        Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                        // compareAndSet lets only one caller stop collection; that caller cancels
                        // the job if there is one and then clears the job field.
                        if (presence.collecting.compareAndSet(true, false)) {
                            Cancellable job = presence.collectionJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                            presence.collectionJob = null;
                        }
                        // The engine is shut down only if it has already been created, so teardown
                        // never calls getValue on an engine that is not yet initialized.
                        if (cameraBackend.engine.isInitialized()) {
                            CameraEngine cameraEngine = (CameraEngine) cameraBackend.engine.getValue();
                            synchronized (cameraEngine.lock) {
                                // A second shutdown of the same engine throws
                                // IllegalStateException; that exception escapes run, so the future
                                // below is never completed on that path.
                                if (cameraEngine.closed) {
                                    throw new IllegalStateException("Check failed.");
                                }
                                cameraEngine.graph.manager.get().shutdown();
                                cameraEngine.closed = true;
                            }
                        }
                    }
                    if (service.handlerThread != null) {
                        Executor executor = service.executor;
                        // Only a CameraExecutor is shut down here, under its lock and only if
                        // still running; any other executor is left as it is before the handler
                        // thread quits.
                        if (executor instanceof CameraExecutor) {
                            CameraExecutor cameraExecutor = (CameraExecutor) executor;
                            synchronized (cameraExecutor.lock) {
                                if (!cameraExecutor.delegate.isShutdown()) {
                                    cameraExecutor.delegate.shutdown();
                                }
                            }
                        }
                        service.handlerThread.quit();
                    }
                    // Completes the future with null once teardown finishes, so waiters learn that
                    // it is done rather than receive a value.
                    future.set(null);
                    return;
                }
            case 9:
                {
                    Releasable firstResource = (Releasable) this.first;
                    Releasable secondResource = (Releasable) this.second;
                    // The first resource is released unconditionally and must be non-null; the
                    // second is optional.
                    firstResource.release();
                    if (secondResource != null) {
                        secondResource.release();
                    }
                    return;
                }
            case 10:
                {
                    CaptureOutcome outcome = (CaptureOutcome) this.first;
                    ((ResultSink) this.second).deliver(outcome);
                    return;
                }
            case 11:
                ((SignalListener) this.first).onSignalSent((Signal) this.second);
                return;
            case 12:
                {
                    AudioSource source = (AudioSource) this.first;
                    ObserverRegistry registry = (ObserverRegistry) this.second;
                    // Ordinals 0 and 1 accept the registry, replacing it only when it differs;
                    // ordinal 2 fails with the released message; any other ordinal is ignored.
                    int ordinal = StateOrdinals.ordinalOf(source.state);
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal == 2) {
                            Checks.fail("AudioSource is released");
                        }
                    } else if (source.registry != registry) {
                        source.setRegistry(registry);
                    }
                    return;
                }
            case 13:
                {
                    AudioSource source = (AudioSource) this.first;
                    CompletableFuture future = (CompletableFuture) this.second;
                    try {
                        // Teardown runs only in ordinals 0 and 1; in any other state nothing is
                        // torn down, but the future still completes with null.
                        int ordinal = StateOrdinals.ordinalOf(source.state);
                        if (ordinal == 0 || ordinal == 1) {
                            source.setRegistry(null);
                            source.bufferProvider.closed.getAndSet(true);
                            AudioStream stream = source.audioStream;
                            // The stream's released flag makes sure its release task is queued on
                            // the stream's executor at most once.
                            if (!stream.released.getAndSet(true)) {
                                stream.executor.execute(new AudioStreamTask(stream, 3));
                            }
                            source.resetBuffers();
                            source.setState(3);
                        }
                        future.set(null);
                    } catch (Throwable e) {
                        future.setException(e);
                    }
                    return;
                }
            case 14:
                {
                    AudioSource source = (AudioSource) this.first;
                    SourceCallback callback = (SourceCallback) this.second;
                    callback.owner.audioAmplitude = source.amplitude;
                    return;
                }
            case 15:
                {
                    SourceCallback callback = (SourceCallback) this.first;
                    Throwable error = (Throwable) this.second;
                    Logger.error("Recorder", "Error occurred after audio source started.", error);
                    // Every error is logged, but only an AudioSourceException reaches the
                    // callback's error handler; all other errors stop here.
                    if (error instanceof AudioSourceException) {
                        callback.errorHandler.accept(error);
                    }
                    return;
                }
            case 16:
                {
                    PendingResult pending = (PendingResult) this.first;
                    ResultCallback callback = (ResultCallback) this.second;
                    try {
                        // A successful value is cast to CameraInstance and passed on as success,
                        // while interruption or an execution failure reaches the callback as a
                        // failure.
                        Callbacks.deliverSuccess((CameraInstance) pending.get(), callback);
                    } catch (InterruptedException | ExecutionException e) {
                        Callbacks.deliverFailure(e, callback);
                    }
                    return;
                }
            case 17:
                {
                    FailureListener listener = (FailureListener) this.first;
                    String message = (String) this.second;
                    listener.onError(message);
                    return;
                }
            case 18:
                {
                    OfflineManager manager = (OfflineManager) this.first;
                    OfflineManager.FileSourceCallback callback = (OfflineManager.FileSourceCallback) this.second;
                    // In kinds 18 to 20, the deactivate call runs before the success callback, so
                    // the callback runs only after it has returned.
                    manager.a.deactivate();
                    callback.onSuccess();
                    return;
                }
            case 19:
                {
                    OfflineManager manager = (OfflineManager) this.first;
                    SuccessCallback callback = (SuccessCallback) this.second;
                    manager.a.deactivate();
                    callback.onSuccess();
                    return;
                }
            case 20:
                {
                    OfflineManager manager = (OfflineManager) this.first;
                    CompletionCallback callback = (CompletionCallback) this.second;
                    manager.a.deactivate();
                    callback.onSuccess();
                    return;
                }
            case 21:
                {
                    OfflineRegion region = (OfflineRegion) this.first;
                    OfflineRegion.OfflineRegionDeleteCallback callback = (OfflineRegion.OfflineRegionDeleteCallback) this.second;
                    region.b.deactivate();
                    callback.onDelete();
                    region.finalize();
                    return;
                }
            case 22:
                ((RegionObserver) this.first).onError((OfflineRegionError) this.second);
                return;
            case 23:
                ((RegionObserver) this.first).onStatusChanged((OfflineRegionStatus) this.second);
                return;
            case 24:
                ((ErrorListener) this.first).onError((String) this.second);
                return;
            case 25:
                {
                    Executor executor = (Executor) this.first;
                    ErrorReporter reporter = (ErrorReporter) this.second;
                    // Does not report anything here; it queues a new SingleTaskRunnable of kind
                    // 13, wrapping the reporter, onto the given executor.
                    executor.execute(new SingleTaskRunnable(13, reporter));
                    return;
                }
            case 26:
                {
                    CameraController controller = (CameraController) this.first;
                    CompletableFuture future = (CompletableFuture) this.second;
                    // Drops the future from the controller's pending futures, so the controller
                    // stops tracking it.
                    controller.pendingFutures.remove(future);
                    return;
                }
            case 27:
                {
                    CameraController controller = (CameraController) this.first;
                    Request request = (Request) this.second;
                    // Drops the request from the controller's pending requests in the same way
                    // that kind 26 drops futures.
                    controller.pendingRequests.remove(request);
                    return;
                }
            case 28:
                {
                    Map.Entry entry = (Map.Entry) this.first;
                    ExecutorHolder holder = (ExecutorHolder) this.second;
                    ((StateObserver) entry.getKey()).onUpdate(holder);
                    return;
                }
            default:
                {
                    // Every kind without its own case, including negative ones, lands here and
                    // removes the observer from the registry.
                    ObserverRegistry registry = (ObserverRegistry) this.first;
                    StateObserver observer = (StateObserver) this.second;
                    registry.observers.remove(observer);
                    return;
                }
        }
    }
}
