/*
 * Exercises DeferredHandler's two modes under Robolectric. Tag 0 attaches a CameraCore to a
 * CameraProvider and returns null. Any other tag passes the outcome given to apply on to a
 * CompletableResult.
 */
package app.camera;

import static org.junit.Assert.*;

import async.*;
import camera2.CameraCore;
import kotlin.Unit;
import functions.UnaryFunction;
import java.util.*;
import java.util.concurrent.CancellationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DeferredHandlerTest {
    @Test
    public void tagZeroAttachesCore() {
        CameraProvider p = new CameraProvider() {
            public void prepare() {}
        };
        CameraCore core = new CameraCore();
        // Tag 0 returns null and leaves the provider holding exactly the core that was passed in.
        assertNull(new DeferredHandler(p, core, RuntimeEnvironment.getApplication(), 0).apply(null));
        assertSame(core, p.core);
    }

    @Test
    public void otherTagsPassOutcomeOn() {
        List<Object> got = new ArrayList<>();
        CompletableResult t = new CompletableResult() {
            public void cancel(CancellationException c) { got.add("cancel"); }
            public void completeExceptionally(Throwable t) { got.add(t); }
            public void complete(Object v) { got.add(v); }
        };
        // With tag 1, a pending value of 2 and a times-ten function: apply(null) returns Unit and
        // completes with 20, a plain exception completes exceptionally, and a
        // CancellationException cancels. So got ends as 20, e, "cancel".
        DeferredHandler h = new DeferredHandler((PendingResult) () -> 2, t, (UnaryFunction) v -> (Integer) v * 10, 1);
        Exception e = new Exception();
        assertSame(Unit.INSTANCE, h.apply(null));
        h.apply(e);
        h.apply(new CancellationException());
        assertEquals(List.of(20, e, "cancel"), got);
    }
}
