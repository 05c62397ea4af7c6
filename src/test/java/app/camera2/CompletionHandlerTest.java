/*
 * Checks the two kinds of CompletionHandler. Kind 1 gives up one open count on a RefCountedImage,
 * passes every finished handle to the close listener, and closes the image only when the count
 * reaches zero and a close was requested. Kind 0 moves the capture queue from its current request
 * to the pending one.
 */
package app.camera2;

import static org.junit.Assert.*;

import camera2.*;
import java.util.*;
import org.junit.Test;

public class CompletionHandlerTest {
    @Test
    public void closesAfterLastHandle() throws Exception {
        RefCountedImage img = new RefCountedImage(), open = new RefCountedImage();
        List<ImageHandle> got = new ArrayList<>();
        img.openCount = 2;
        open.openCount = 1;
        img.closeRequested = true;
        img.closeListener = got::add;
        ImageHandle h = new ImageHandle();
        new CompletionHandler(1, img).onFinished(h);
        assertFalse(img.closed);
        new CompletionHandler(1, img).onFinished(h);
        new CompletionHandler(1, open).onFinished(h);
        assertTrue(img.closed && !open.closed);
        assertEquals(List.of(h, h), got);
    }

    @Test
    public void kindZeroSubmitsPending() throws Exception {
        CaptureQueue q = new CaptureQueue();
        q.executor = Runnable::run;
        q.current = new CaptureRequest();
        CaptureRequest next = q.pending = new CaptureRequest();
        new CompletionHandler(0, new TrackedImage(q)).onFinished(null);
        assertSame(next, q.current);
        assertNull(q.pending);
        // With nothing pending, the current request becomes null. An image with no queue gives no
        // exception.
        new CompletionHandler(0, new TrackedImage(q)).onFinished(null);
        assertNull(q.current);
        new CompletionHandler(0, new TrackedImage(null)).onFinished(null);
    }
}
