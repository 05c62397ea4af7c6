/*
 * A single Function1 class carries several unrelated callbacks, chosen by kind and fed two
 * captured arguments. invoke casts arg1, arg2 and its input to the types that kind expects, so a
 * mismatch fails with ClassCastException. Kind 0 reports a failed share result, and kinds 1, 2 and
 * 6 forward a completion (a null throwable means success) into completable values or a completer.
 * The remaining kinds remove a listener, a handler callback or a pending entry, or bind a key from
 * a map.
 */
package share;

import results.MethodResult;

import kotlin.jvm.functions.Function1;

import keys.Key;

import overlay.PendingTask;

import sharing.ShareContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import scopes.Scope;

import outcome.Result;
import kotlin.Unit;

import deferreds.Deferred;
import deferreds.DeferredValue;
import deferreds.CompletableValue;

import subscriptions.Subscription;
import subscriptions.SubscriptionListener;

import kotlin.Pair;

import registries.Group;
import registries.Registry;

import checks.Checks;

import futures.Completer;

import handlers.HandlerHolder;

public final class ShareResultHandler implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0 through 6 falls to the registry branch.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public ShareResultHandler(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ShareContext shareContext = (ShareContext) this.arg1;
                MethodResult result = (MethodResult) this.arg2;
                // A successful result is ignored here; only a failure is answered.
                Object value = ((Result) obj).value;
                Throwable failure = Result.exceptionOrNull(value);
                if (failure != null) {
                    ShareActivityResultListener listener = shareContext.listener;
                    // Marking the listener consumed and dropping its callback first makes its
                    // compareAndSet fail later, so onActivityResult cannot answer the same call a
                    // second time.
                    listener.resultConsumed.set(true);
                    listener.activeCallback = null;
                    result.error("Share failed", failure.getMessage(), failure);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Deferred deferred = (Deferred) this.arg1;
                CompletableValue target = (CompletableValue) this.arg2;
                Throwable th = (Throwable) obj;
                if (th != null) {
                    // Cancellation is passed on as cancellation, not as a failure; a null
                    // throwable copies the deferred's completed value into the target.
                    if (th instanceof CancellationException) {
                        target.cancel((CancellationException) th);
                    } else {
                        target.completeExceptionally(th);
                    }
                } else {
                    target.complete(deferred.getCompleted());
                }

                return Unit.INSTANCE;
            }
            case 2: {
                Completer completer = (Completer) this.arg1;
                DeferredValue deferredValue = (CompletableValue) this.arg2;
                Throwable th = (Throwable) obj;
                if (th != null) {
                    // Same mapping as kind 1, but onto a completer: cancelled, exception, or the
                    // completed value.
                    if (th instanceof CancellationException) {
                        completer.setCancelled();
                    } else {
                        completer.setException(th);
                    }
                } else {
                    completer.set(deferredValue.getCompletedValue());
                }

                return Unit.INSTANCE;
            }
            case 3: {
                Subscription subscription = (Subscription) this.arg1;
                SubscriptionListener listener = (SubscriptionListener) this.arg2;
                subscription.listeners.remove(listener);
                break;
            }
            case 4: {
                HashMap hashMap = (HashMap) this.arg1;
                Scope scope = (Scope) this.arg2;
                Key key = (Key) obj;
                // The map holds a Pair per key, whose two parts go with the scope to key.bind. A
                // missing key calls Checks.fail, and null is returned only if that call returns.
                Object found = hashMap.get(key);
                if (found != null) {
                    Pair entry = (Pair) found;
                    return key.bind(scope, entry.getFirst(), entry.getSecond());
                } else {
                    Checks.fail("Required value was null.");
                    return null;
                }
            }
            case 5: {
                HandlerHolder handlerHolder = (HandlerHolder) this.arg1;
                PendingTask runnable = (PendingTask) this.arg2;
                // Removes the task from the handler's queue; it does nothing if the task is not
                // queued.
                handlerHolder.handler.removeCallbacks(runnable);
                break;
            }
            case 6: {
                List list = (List) this.arg1;
                Group group = (Group) this.arg2;
                Throwable th = (Throwable) obj;
                if (th != null) {
                    // Every waiter in the list completes the same way: all fail with the
                    // throwable, or all succeed with Unit.
                    Iterator it = list.iterator();

                    while (it.hasNext()) {
                        ((CompletableValue) it.next()).completeExceptionally(th);
                    }
                } else {
                    Iterator it = list.iterator();

                    while (it.hasNext()) {
                        ((CompletableValue) it.next()).complete(Unit.INSTANCE);
                    }
                }

                // The waiters are completed before this lock is taken, and only their removal from
                // the group runs under it.
                synchronized (group.lock) {
                    group.waiters.removeAll(list);
                    break;
                }
            }
            default: {
                Registry registry = (Registry) this.arg1;
                DeferredValue deferredValue = (DeferredValue) this.arg2;
                // The pending entry is removed under the registry's lock.
                synchronized (registry.lock) {
                    registry.pending.remove(deferredValue);
                    break;
                }
            }
        }

        // Kinds 3, 5 and 6 and the default branch break to here and return Unit.
        return Unit.INSTANCE;
    }
}
