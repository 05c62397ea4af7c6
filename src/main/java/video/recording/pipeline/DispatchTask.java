/*
 * Runs one small job chosen by taskType, each reading its inputs by casting the three untyped
 * slots target, argument and payload that a constructor filled in. Type 0 decides whether a
 * surface request needs a fresh video encoder session, builds the encoder config and starts
 * configuring that session. Types 2, 3, 18, 19 and 20 drive audio source, audio record and encoder
 * state. Types 4 to 15 deactivate an offline manager's or region's file source before handing a
 * result or error to a callback. The remaining types forward values to callbacks, observers or
 * completers. Nothing is checked at construction, so a slot of the wrong type fails with
 * ClassCastException only when run() reaches its cast.
 */
package video.recording.pipeline;

import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import app.camera2.SurfaceRequestWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import k0.e2_2;
import k0.f2_2;
import k0.t1_2;
import surface.SurfaceRequestStatus;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionStatus;
import org.maplibre.android.storage.FileSource;

/**
 * Runnable that performs one of several small tasks, chosen by {@link #taskType}, on the three
 * objects it was created with.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run(): values 0 through 28 have their own case, and any other value
     * takes the default case.
     */
    public final int taskType;
    /**
     * The meaning and runtime type of this slot and the next two depend on taskType; in type 0,
     * for example, they are the RecorderState, the SurfaceRequestWrapper and the
     * SurfaceRequestStatus.
     */
    public final Object target;
    public final Object argument;
    public final Object payload;

    /**
     * Task type 27: passes the stream key to the target and completes the completer.
     */
    public DispatchTask(u0.e_2 target, e0.f0_2 argument, o1.i_2 payload) {
        this.taskType = 27;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Generic constructor for every type without a dedicated one; the caller must pass objects
     * whose classes match the casts in the chosen case.
     */
    public DispatchTask(Object target, Object argument, Object payload, int taskType) {
        this.taskType = taskType;

        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Task types 25 and 26; the second parameter is not stored.
     */
    public DispatchTask(k0.p_2 target, u.h_2 source, x.h1_2 argument, Object payload, int taskType) {
        this.taskType = taskType;

        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Task type 17: reports an error built from the message and throwable; the error level is not stored.
     */
    public DispatchTask(i1.k_2 target, int errorLevel, String message, Throwable throwable) {
        this.taskType = 17;

        this.target = target;
        this.argument = message;
        this.payload = throwable;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                RecorderState state = (RecorderState) this.target;
                SurfaceRequestWrapper surfaceRequest = (SurfaceRequestWrapper) this.argument;
                SurfaceRequestStatus surfaceRequestHolder = (SurfaceRequestStatus) this.payload;
                // Only an unserviced request, whose h.l future is not done, can start a new
                // session; a serviced one falls through to the ignore log.
                if (!surfaceRequest.h.l.isDone()) {
                    d1_2 currentSession = state.recorder.c0;
                    boolean keepCurrent;
                    // e0.v_2.b turns the current session's state g into a number. 0, 2 and 4
                    // always replace the session. 1 and 3 keep it only when it already holds this
                    // very request and recorder.s() is false. Any other number reports the
                    // unhandled state and returns without logging or replacing.
                    switch (e0.v_2.b(currentSession.g)) {
                        case 0:
                        case 2:
                        case 4:
                            keepCurrent = false;
                            break;
                        case 1:
                        case 3:
                            // The current session already serves this request.
                            keepCurrent = currentSession.f == surfaceRequest && !state.recorder.s();
                            break;
                        default:
                            g5.u0_2.i("State ", p.x_2.q(currentSession.g), " is not handled");
                            return;
                    }
                    // Keeping the current session skips everything below and ends at the ignore
                    // log; replacing it builds a new session and returns early.
                    if (!keepCurrent) {
                        recording.VideoRecorder recorder = state.recorder;
                        // The new session shares the recorder's e, d and c objects and is not yet
                        // installed as c0.
                        d1_2 newSession = new d1_2(recorder.e, recorder.d, recorder.c);
                        p_2 mediaSpec = (p_2) recording.VideoRecorder.o(state.recorder.E);
                        e0.f0_2 streamKey = surfaceRequest.c;
                        // Resolves encoder inputs from the media spec, recorder.v and the
                        // request's stream key; resolved.b, when present, selects the supplier
                        // that also carries it.
                        h1.i_2 resolved = h1.g_2.c(mediaSpec, state.recorder.v, streamKey);
                        l1_2 videoSpec = mediaSpec.a;
                        Size resolution = surfaceRequest.b;
                        Range frameRateRange = surfaceRequest.d;
                        k0.j_2 profile = resolved.b;
                        z1.c_2 configSupplier;
                        // Both suppliers get the same resolved.a, request status, video spec,
                        // resolution, stream key and frame-rate range; only j.g0_2 also receives
                        // the profile.
                        if (profile != null) {
                            j.g0_2 profileSupplier = new j.g0_2();
                            configSupplier = profileSupplier;
                            profileSupplier.k = resolved.a;
                            profileSupplier.l = surfaceRequestHolder;
                            profileSupplier.m = videoSpec;
                            profileSupplier.n = resolution;
                            profileSupplier.o = profile;
                            profileSupplier.p_3 = streamKey;
                            profileSupplier.q = frameRateRange;
                        } else {
                            configSupplier = new h1.h_2(resolved.a, surfaceRequestHolder, videoSpec, resolution,
                                    streamKey, frameRateRange);
                        }
                        i1.d_2 encoderConfig = (i1.d_2) configSupplier.get();
                        boolean persistentRecording = state.recorder.persistentRecording;
                        // The i1.e_2 value is swapped only when all three conditions hold: f
                        // equals i1.e_2.d, the recording is persistent, and the
                        // MediaCodecDefaultDataSpaceQuirk lookup is non-null. Otherwise the
                        // supplied config is used as is.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(encoderConfig.f, i1.e_2.d)) {
                            MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk)
                                    g1.a_2.a.b(MediaCodecDefaultDataSpaceQuirk.class);
                            if (persistentRecording && quirk != null) {
                                // Copy the config and replace its i1.e_2 value.
                                i1.e_2 replacement = i1.e_2.f;
                                i1.c_2 builder = new i1.c_2();
                                builder.a_3 = encoderConfig.a;
                                builder.b = encoderConfig.b;
                                builder.h = encoderConfig.c;
                                builder.i = encoderConfig.d;
                                builder.c = encoderConfig.e;
                                builder.j = encoderConfig.f;
                                builder.d = encoderConfig.g;
                                builder.e = encoderConfig.h;
                                builder.f = encoderConfig.i;
                                builder.g = encoderConfig.j;
                                // Overrides the j copied from encoderConfig.f just above, so the
                                // rebuilt config differs from the original only in this value.
                                builder.j = replacement;
                                encoderConfig = builder.c();
                            }
                        }
                        // Stored on the recorder before configuring starts, so d0 holds this
                        // config even if configuration later fails.
                        state.recorder.d0 = encoderConfig;
                        y3.b_2 configureFuture;
                        // Configuring is allowed only while the fresh session's state maps to 0.
                        // Any other state yields a p0.i_2 built from an IllegalStateException
                        // naming that state, in place of a configure future.
                        if (e0.v_2.b(newSession.g) != 0) {
                            String message = "configure() shouldn't be called in ".concat(p.x_2.q(newSession.g));
                            IllegalStateException error = new IllegalStateException(message);
                            configureFuture = new p0.i_2(1, error);
                        } else {
                            // Setting f here is what a later request's keep-current check in this
                            // case compares against.
                            newSession.g = 2;
                            newSession.f = surfaceRequest;
                            p.b_2.g("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                            // Both completer/future pairs are wired the same way: the completer
                            // gets a new o1.n_2 in c and its future in b. Its a tag starts as a
                            // class and is then replaced by a description naming the session.
                            o1.i_2 releasedCompleter = new o1.i_2();
                            releasedCompleter.c = new o1.n_2();
                            o1.l_2 releasedFuture = new o1.l_2(releasedCompleter);
                            releasedCompleter.b = releasedFuture;
                            releasedCompleter.a = p.x_2.class;
                            // If storing the completer throws, the exception is passed to the
                            // future's b.
                            try {
                                newSession.i = releasedCompleter;
                                releasedCompleter.a = "ReleasedFuture " + newSession;
                            } catch (Exception e) {
                                releasedFuture.b(e);
                            }
                            // Session fields: i and h hold the released completer and future, and
                            // k and j hold the ready-to-release pair.
                            newSession.h = releasedFuture;
                            o1.i_2 readyCompleter = new o1.i_2();
                            readyCompleter.c = new o1.n_2();
                            o1.l_2 readyFuture = new o1.l_2(readyCompleter);
                            readyCompleter.b = readyFuture;
                            readyCompleter.a = p.x_2.class;
                            try {
                                newSession.k = readyCompleter;
                                readyCompleter.a = "ReadyToReleaseFuture " + newSession;
                            } catch (Exception e) {
                                readyFuture.b(e);
                            }
                            newSession.j = readyFuture;
                            // The c1_2 job configures the session with the request and encoder
                            // config. a0.e_2(22, newSession) is attached to its result on the
                            // session's b executor, and p0.g_2.e wraps the same future as the
                            // result used below.
                            o1.l_2 configuredFuture = a.a_2.p(new c1_2(newSession, surfaceRequest, encoderConfig));
                            p0.g_2.a(configuredFuture, new a0.e_2(22, newSession), newSession.b);
                            configureFuture = p0.g_2.e(configuredFuture);
                        }
                        recording.VideoRecorder owner = state.recorder;
                        // The new session replaces c0 before the configure result arrives, so
                        // requests handled in between are checked against it.
                        owner.c0 = newSession;
                        // The a5.c_2(11, state, newSession) callback receives the configure
                        // outcome on the recorder's d executor.
                        p0.g_2.a(configureFuture, new a5.c_2(11, state, newSession), owner.d);
                        return;
                    }
                }
                // Reached when the request was already serviced or the current session keeps it.
                p.b_2.T("Recorder",
                        "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.h.l.isDone()
                        + " VideoEncoderSession: " + state.recorder.c0
                        + " has been configured with a persistent in-progress recording.");
                break;
            }
            // Must run on the main thread, checked by z1.d_2.g against u.y_2.y(). The flag is set
            // before the payload is removed from both of the collector's collections.
            case 1: {
                z1.d_2.g("Surface update cancellation should only occur on main thread.", u.y_2.y());
                ((AtomicBoolean)
                        this.target).set(true);

                e2_2 collector = (f2_2) this.argument;
                collector.b.o.remove((v0_2) this.payload);
                collector.e.remove((v0_2) this.payload);

                break;
            }
            // The executor and callback are stored only when the source's state maps to 0. States
            // 1 and 2 report through p7.d_2.l that registration came after start, and other states
            // do nothing.
            case 2: {
                e1.d_2 audioSource = (e1.d_2) this.target;
                int sourceState = e0.v_2.b(audioSource.g);
                if (sourceState != 0) {
                    if (sourceState == 1 || sourceState == 2) {
                        p7.d_2.l("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    audioSource.j = (Executor) this.argument;
                    audioSource.k = (a5.c_2) this.payload;
                }
                break;
            }
            case 3: {
                e1.i_2 audioRecord = ((e1.n_2) this.target).g;

                // z1.d_2.g requires d to be unset, so the callback cannot change while the stream
                // is started.
                z1.d_2.g("AudioStream can not be started when setCallback.", !audioRecord.d.get());

                // a() runs before the new h and i are stored.
                audioRecord.a();
                audioRecord.h = (f0_2) this.argument;
                audioRecord.i = (o0.j_2) this.payload;
                // On API 29 and later, the recording callback k is unregistered from a and
                // registered again with the payload executor. k is not cleared after
                // unregistering, so an existing callback object is reused, and a new e1.h_2 is
                // made only when none exists yet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (audioRecord.k != null) {
                        a3.a_2.l(audioRecord.a, audioRecord.k);
                    }
                    if (audioRecord.k == null) {
                        audioRecord.k = new e1.h_2(audioRecord);
                    }
                    a3.a_2.g(audioRecord.a, (o0.j_2) this.payload, audioRecord.k);
                }

                break;
            }
            // Types 4 and 7 to 12 deactivate the offline manager's a source and then pass the
            // result or error to the callback, so every such callback runs after deactivation.
            case 4:
                ((OfflineManager) this.target).a.deactivate();
                ((OfflineManager.FileSourceCallback) this.argument).onError((String) this.payload);
                break;
            // Types 5 and 6 call b() on the b_2 obtained for context c and deactivate the
            // FileSource for c before reporting an error or the created region.
            case 5:
                org.maplibre.android.net.b_2.c(((OfflineManager) this.target).c).b();
                FileSource.b(((OfflineManager) this.target).c).deactivate();
                ((n8.e0_2) this.argument).onError((String) this.payload);
                break;
            case 6:
                org.maplibre.android.net.b_2.c(((OfflineManager) this.target).c).b();
                FileSource.b(((OfflineManager) this.target).c).deactivate();
                ((n8.e0_2) this.argument).onCreate((OfflineRegion) this.payload);
                break;
            case 7:
                ((OfflineManager) this.target).a.deactivate();
                ((n8.o_2) this.argument).onError((String) this.payload);
                break;
            case 8:
                ((OfflineManager) this.target).a.deactivate();
                ((OfflineManager.ListOfflineRegionsCallback) this.argument).onList((OfflineRegion[]) this.payload);
                break;
            case 9:
                ((OfflineManager) this.target).a.deactivate();
                ((OfflineManager.ListOfflineRegionsCallback) this.argument).onError((String) this.payload);
                break;
            case 10:
                ((OfflineManager) this.target).a.deactivate();
                ((n8.y_2) this.argument).onError((String) this.payload);
                break;
            case 11:
                ((OfflineManager) this.target).a.deactivate();
                ((n8.y_2) this.argument).onMerge((OfflineRegion[]) this.payload);
                break;
            case 12:
                ((OfflineManager) this.target).a.deactivate();
                ((n8.a0_2) this.argument).onError((String) this.payload);
                break;
            // Type 13 also resets the region's d flag to false before deactivating its b source
            // and reporting the delete error; types 14 and 15 only deactivate b before reporting.
            case 13:
                ((OfflineRegion) this.target).d = false;
                ((OfflineRegion) this.target).b.deactivate();
                ((OfflineRegion.OfflineRegionDeleteCallback) this.argument).onError((String) this.payload);
                break;
            case 14:
                ((OfflineRegion) this.target).b.deactivate();
                ((n8.x_2) this.argument).onError((String) this.payload);
                break;
            case 15:
                ((OfflineRegion) this.target).b.deactivate();
                ((n8.x_2) this.argument).onStatus((OfflineRegionStatus) this.payload);
                break;
            // Stores the new bytes as the region's f before notifying the listener with the same
            // array; no source is deactivated here.
            case 16:
                ((OfflineRegion) this.target).f = (byte[]) this.argument;
                ((n8.g0_2) this.payload).onUpdate((byte[]) this.argument);
                break;
            // Combines message and throwable into one i1.g_2 passed to z().
            case 17:
                ((i1.k_2) this.target)
                        .z(new i1.g_2((String) this.argument, (Throwable) this.payload));
                break;
            case 18: {

                // When the encoder state F is 8, nothing is stopped or flushed, but the payload
                // runnable and the state handling below still run.
                if (((i1.y_2) this.target).F != 8) {
                    if (!((ArrayList) this.argument).isEmpty()) {
                        p.b_2.g(((i1.y_2) this.target).a, "encoded data and input buffers are returned");
                    }

                    // Either stop the codec, or stop/flush it and mark it in field B.
                    if (!(((i1.y_2) this.target).f instanceof i1.x_2) || ((i1.y_2) this.target).C
                            || g1.a_2.a.b(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) != null) {
                        p.b_2.g(((i1.y_2) this.target).a, "mMediaCodec.stop()");
                        ((i1.y_2) this.target).e.stop();
                    } else {
                        // In this path s still picks stop over flush; either way B is set
                        // afterwards, which later skips h().
                        if (((i1.y_2) this.target).s) {
                            p.b_2.g(((i1.y_2) this.target).a, "mMediaCodec.stop()");
                            ((i1.y_2) this.target).e.stop();
                        } else {
                            p.b_2.g(((i1.y_2) this.target).a, "mMediaCodec.flush()");
                            ((i1.y_2) this.target).e.flush();
                        }

                        ((i1.y_2) this.target).B = true;
                    }
                }

                ((Runnable) this.payload).run();

                // F is read after the payload ran, so a state change made by the payload decides
                // what follows. 7 leads to f(). Any other value calls h() unless B was set, then
                // k(1), then m() for 5 or 6, plus e() for 6.
                int encoderState = ((i1.y_2) this.target).F;
                if (encoderState == 7) {
                    ((i1.y_2) this.target).f();
                } else {
                    if (!((i1.y_2) this.target).B) {
                        ((i1.y_2) this.target).h();
                    }
                    ((i1.y_2) this.target).k(1);

                    if (encoderState == 5 || encoderState == 6) {
                        ((i1.y_2) this.target).m();

                        if (encoderState == 6) {
                            ((i1.y_2) this.target).e();
                        }
                    }
                }

                break;
            }
            // The observer is added to k before the current value l is read and posted, so it
            // receives the value current at registration through its own executor.
            case 19: {
                i1.u_2 observable = (i1.u_2) this.target;
                t1_2 observer = (t1_2) this.argument;
                Executor executor = (Executor) this.payload;
                observable.k.put(observer, executor);
                d1.c_2 current = observable.l;
                executor.execute(new i1.s_2(0, observer, current));
                break;
            }
            case 20:
                // Posts only while the encoder l's F is not 8; if the executor rejects the task,
                // the rejection is logged, the runnable is dropped, and nothing is rethrown.
                if (((i1.w_2) this.target).l.F != 8) {
                    try {
                        ((Executor) this.argument).execute(new i1.v_2((i1.k_2) this.payload, 1));
                    } catch (RejectedExecutionException e) {
                        p.b_2.m(((i1.w_2) this.target).l.a, "Unable to post to the supplied executor.", e);
                    }
                }
                break;
            case 21: {
                Throwable error = (Throwable) this.target;
                k0.a_2 callbackHolder = (k0.a_2) this.argument;
                // A non-null Throwable takes precedence: onError is called and the payload list is
                // ignored; otherwise the list goes to a().
                if (error != null) {
                    callbackHolder.b.onError(error);
                } else {
                    callbackHolder.b.a((List) this.payload);
                }
                break;
            }
            case 22:

                // An IllegalArgumentException from a lookup or registration ends the search and is
                // ignored.
                try {
                    // Find the first entry whose id matches, then register the observer on it.
                    for (k0.c0_2 cameraInfo : (ArrayList<k0.c0_2>) this.target) {

                        // Intrinsics.areEqual treats two nulls as equal, so a null id matches a
                        // camera whose i() is null.
                        String cameraId = (String) this.payload;
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(cameraInfo.i(), cameraId)) {
                            continue;
                        }

                        androidx.lifecycle.b0_2 observer = (androidx.lifecycle.b0_2) this.argument;
                        androidx.lifecycle.a0_2 liveData = cameraInfo.O();
                        // A matching camera whose O() is null still ends the search, with no
                        // observer registered.
                        if (liveData != null) {
                            liveData.i(observer);
                        }

                        break;
                    }
                } catch (IllegalArgumentException ignored) {
                }

                break;
            case 23: {
                // endViewTransition on the view runs before the fragment is passed to c() of the
                // l2.q0_2 held in dialogFragment.c.a.
                l2.f_2 dialogFragment = (l2.f_2) this.payload;

                ((ViewGroup) this.target).endViewTransition((View) this.argument);
                ((l2.q0_2) dialogFragment.c.a).c(dialogFragment);
                break;
            }
            case 24: {
                var listener = ((r3.f_2) this.target).l;
                // With no listener in l, the key and value are dropped; otherwise they are passed
                // with a null third argument.
                if (listener != null) {
                    listener.a((String) this.argument, (Serializable) this.payload, null);
                }
                break;
            }
            // Types 25 and 26 both convert the x.h1_2 argument with u.h_2.d and differ only in
            // calling b with a p.v_2 or c with an h4.a_2.
            case 25:
                ((k0.p_2) this.target).b(u.h_2.d((x.h1_2) this.argument), (p.v_2) this.payload);
                break;
            case 26:
                ((k0.p_2) this.target).c(u.h_2.d((x.h1_2) this.argument), (h4.a_2) this.payload);
                break;
            case 27: {
                // The completer is completed with null only after e() returns; a RuntimeException
                // from e() is handed to c instead and is not rethrown.
                try {
                    ((u0.e_2)
                            this.target).a.e((e0.f0_2) this.argument);
                    ((o1.i_2) this.payload).a(null);
                } catch (RuntimeException e) {
                    ((o1.i_2) this.payload).c(e);
                }
                break;
            }
            case 28:
                // The target's j flag picks which one of the two runnables runs.
                if (((u0.e_2) this.target).j) {
                    ((Runnable) this.argument).run();
                } else {
                    ((Runnable) this.payload).run();
                }
                break;
            // Any taskType outside 0 to 28 lands here and is treated as an a5.q_2 call with a map
            // entry.
            default:
                ((a5.q_2) this.target).m((u0.n_2) this.argument, (Map.Entry) this.payload);
        }
    }
}
