/*
 * A function whose tag decides how its three stored objects and the argument to apply are read.
 * Tag 0 attaches a camera core to a provider, using a context built from the stored one, and hands
 * its argument back unchanged. Every other tag reads the argument as a completion error and
 * settles a target result from a pending one.
 */
package app.camera;

import android.content.Context;

import async.CompletableResult;
import async.PendingResult;

import camera2.CameraCore;

import kotlin.Unit;

import contexts.AppContexts;

import functions.UnaryFunction;

import java.util.concurrent.CancellationException;

public final class DeferredHandler implements UnaryFunction {
    /**
     * Picks the branch in apply: 0 means attach, and any other value means forwarding a
     * completion.
     */
    public final int tag;
    public final Object owner;
    public final Object deferred;
    public final Object next;

    public DeferredHandler(Object owner, Object deferred, Object next, int tag) {
        this.tag = tag;
        this.owner = owner;
        this.deferred = deferred;
        this.next = next;
    }

    @Override
    public final Object apply(Object p) {
        switch (this.tag) {
            case 0:
                CameraProvider provider = (CameraProvider) this.owner;
                CameraCore core = (CameraCore) this.deferred;
                Context context = (Context) this.next;
                Void result = (Void) p;
                provider.attach(core, AppContexts.of(context));
                return result;
            default:
                PendingResult pending = (PendingResult) this.owner;
                CompletableResult target = (CompletableResult) this.deferred;
                UnaryFunction transform = (UnaryFunction) this.next;
                Throwable th = (Throwable) p;
                // A null throwable means the pending result succeeded, so its value goes through
                // transform before the target completes. A cancellation is passed on as cancel
                // rather than as an ordinary exceptional completion.
                if (th != null) {
                    if (th instanceof CancellationException) {
                        target.cancel((CancellationException) th);
                    } else {
                        target.completeExceptionally(th);
                    }
                } else {
                    target.complete(transform.apply(pending.get()));
                }
                // The completion branch always returns Kotlin's Unit, whatever path it took.
                return Unit.INSTANCE;
        }
    }
}
