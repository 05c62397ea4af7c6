/*
 * Tests the two constructor forms of OrientationMonitor. With the context first, orientation
 * degrees become quarter-turn rotations that are sent to the tracker's listeners. With the tracker
 * first, the monitor posts an OrientationUpdate through the host's main handler whenever the
 * tracker's readOrientation value changes.
 */
package app.camera2;

import static org.junit.Assert.*;

import android.os.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import plugin.*;

@RunWith(RobolectricTestRunner.class)
public class OrientationMonitorTest {
    @Test
    public void kindZeroQuarterTurns() {
        RotationTracker t = new RotationTracker();
        List<Integer> seen = new ArrayList<>();
        t.listeners.put("l", new RotationCallback() {
            public void onRotationChanged(int r) { seen.add(r); }
        });
        OrientationMonitor m = new OrientationMonitor(RuntimeEnvironment.getApplication(), t);
        // Twelve readings give only five notifications, and no two neighbouring notifications are
        // equal.
        for (int d : new int[] {42, -1, 10, 90, 135, 45, 140, 225, 315, 300, 319, 320}) {
            m.onOrientationChanged(d);
        }
        assertEquals(List.of(0, 3, 2, 1, 0), seen);
    }

    @Test
    public void kindOnePostsOnChange() {
        List<Runnable> sent = new ArrayList<>();
        int[] next = {1};
        OrientationTracker t = new OrientationTracker() {
            public int readOrientation() { return next[0]; }
        };
        t.host = new PluginHost();
        t.host.mainHandler = new Handler(Looper.getMainLooper()) {
            // The override collects the posted runnables instead of running them, so the test can
            // count and inspect them.
            public boolean sendMessageAtTime(Message g, long at) { return sent.add(g.getCallback()); }
        };
        OrientationMonitor m = new OrientationMonitor(t, RuntimeEnvironment.getApplication());
        // Two equal readings post once, and the changed reading posts a second update carrying 2.
        m.onOrientationChanged(0);
        m.onOrientationChanged(0);
        next[0] = 2;
        m.onOrientationChanged(0);
        assertEquals(2, sent.size());
        assertEquals(2, ((OrientationUpdate) sent.get(1)).orientation);
    }
}
