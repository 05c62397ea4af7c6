/*
 * Checks ShareResultHandler, whose first constructor argument selects the work that invoke does.
 * That work ranges from answering a share's MethodResult, through copying an outcome into a
 * completer or waiters, to removing a subscriber, a posted task or a pending entry. It also checks
 * ShareActivityResultListener's handling of its request code. Rec records every callback in got,
 * so each test compares the whole sequence of calls.
 */
package share;

import static org.junit.Assert.*;

import android.os.*;
import deferreds.*;
import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import futures.Completer;
import java.util.*;
import java.util.concurrent.CancellationException;
import kotlin.Pair;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import outcome.*;
import registries.*;
import subscriptions.*;

@RunWith(RobolectricTestRunner.class)
public class ShareResultHandlerTest {
    final List<Object> got = new ArrayList<>();

    /**
     * Rec serves as both a MethodResult and a CompletableValue. getCompletedValue always returns
     * "w", and that value appears wherever a completer copies it.
     */
    class Rec implements results.MethodResult, CompletableValue {
        public void success(Object r) { got.add(r); }
        public void error(String c, String m, Object d) { got.add(c + ":" + m); }
        public void notImplemented() {}
        public void cancel(CancellationException e) { got.add("cancel"); }
        public void completeExceptionally(Throwable t) { got.add(t); }
        public void complete(Object v) { got.add(v); }
        public Object getCompletedValue() { return "w"; }
    }

    ShareActivityResultListener listener() {
        ShareActivityResultListener l = new ShareActivityResultListener();
        // activeCallback is the MethodResult that the listener answers when an activity result
        // arrives.
        l.activeCallback = new Rec();
        return l;
    }

    @Test
    public void resultAnswersOnceAndClaimsItsCode() {
        var l = listener();
        // The string stored here is the value carried by the listener's success reply, as the
        // final assertion shows.
        SharePlusPendingIntent.a = "mail/.Send";
        // Request code 5 is not claimed, so the call returns false. Code 22643 is claimed both
        // times, but success is answered only on the first.
        assertFalse(l.onActivityResult(5, -1, null));
        assertTrue(l.onActivityResult(22643, -1, null));
        assertTrue(l.onActivityResult(22643, -1, null));
        assertEquals(List.of("mail/.Send"), got);
    }

    @Test
    public void failureAnswersErrorAndBlocksResult() {
        var l = listener();
        sharing.ShareContext ctx = new sharing.ShareContext();
        ctx.listener = l;
        // With kind 0, a successful Result adds nothing to got. A failure answers error code
        // "Share failed" with the exception's message.
        ShareResultHandler h = new ShareResultHandler(0, ctx, l.activeCallback);
        h.invoke(new Result("ok"));
        h.invoke(new Result(new Result.Failure(new RuntimeException("boom"))));
        // Once the failure has answered, the activity result for the claimed code produces no
        // second reply.
        l.onActivityResult(22643, -1, null);
        assertEquals(List.of("Share failed:boom"), got);
    }

    @Test
    public void outcomesCopied() {
        Exception ex = new RuntimeException();
        Rec rec = new Rec();
        // The three outcomes are null for success, a CancellationException, and any other
        // exception.
        Object[] ths = {null, new CancellationException(), ex};
        Completer[] c = {new Completer(), new Completer(), new Completer()};
        for (int i = 0; i < 3; i++) {
            // Kind 1 maps the outcomes onto Rec: null completes it with the deferred's value "v",
            // cancellation calls cancel, and the plain exception calls completeExceptionally.
            new ShareResultHandler(1, (Deferred) () -> "v", rec).invoke(ths[i]);
            // Kind 2 adds nothing to got. Instead it settles each completer's future: with Rec's
            // value "w", as cancelled, or exceptionally.
            new ShareResultHandler(2, c[i], rec).invoke(ths[i]);
        }
        assertEquals(List.of("v", "cancel", ex), got);
        assertEquals("w", c[0].future.join());
        assertTrue(c[1].future.isCancelled());
        assertTrue(c[2].future.isCompletedExceptionally() && !c[2].future.isCancelled());
        got.clear();
        // The group starts with Rec listed twice plus "other". Kind 6 completes each listed waiter
        // with Unit on success, or with the exception on failure, and removes it from the group.
        Group g = new Group();
        g.waiters.addAll(List.of(rec, rec, "other"));
        new ShareResultHandler(6, List.of(rec, rec), g).invoke(null);
        new ShareResultHandler(6, List.of(rec), g).invoke(ex);
        assertEquals(List.of(Unit.INSTANCE, Unit.INSTANCE, ex), got);
        assertEquals(List.of("other"), g.waiters);
    }

    @Test
    public void otherKinds() {
        Subscription s = new Subscription();
        SubscriptionListener sl = new SubscriptionListener();
        s.listeners.add(sl);
        // Kind 3 unsubscribes the given listener from the subscription.
        new ShareResultHandler(3, s, sl).invoke(null);
        scopes.Binding b = new scopes.Binding();
        scopes.Scope sc = new scopes.Scope();
        Pair e = new Pair("a", "b");
        // Kind 4 looks up the key in the map and calls it with the scope and both parts of the
        // stored Pair. This key returns the binding only when all three match.
        keys.Key k = (scope, f, x) -> scope == sc && "a".equals(f) && "b".equals(x) ? b : null;
        assertSame(b, new ShareResultHandler(4, new HashMap<>(Map.of(k, e)), sc).invoke(k));
        // When the key is not in the map, kind 4 throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new ShareResultHandler(4, new HashMap<>(), sc).invoke(k));
        handlers.HandlerHolder hh = new handlers.HandlerHolder();
        hh.handler = new Handler(Looper.getMainLooper());
        overlay.PendingTask t = new overlay.PendingTask() { public void run() { got.add("ran"); } };
        hh.handler.post(t);
        // Kind 5 removes the posted task from the handler, so idling the looper afterwards never
        // runs it and got stays empty.
        new ShareResultHandler(5, hh, t).invoke(null);
        Registry r = new Registry();
        Rec rec = new Rec();
        r.pending.add(rec);
        new ShareResultHandler(7, r, rec).invoke(null);
        ShadowLooper.idleMainLooper();
        assertTrue(got.isEmpty() && r.pending.isEmpty() && s.listeners.isEmpty());
    }
}
