/*
 * Checks LifecycleBinder and two TagRunnable tags against a CameraRepository stub whose callbacks
 * append to log. The stub's updateCamera logs the camera only when called while holding lock, and
 * logs "unlocked" otherwise.
 */
package app.camera;

import static org.junit.Assert.*;

import androidx.lifecycle.*;
import app.camera2.CameraIdentifier;
import camera2.CameraCore;
import java.util.*;
import org.junit.Test;

public class LifecycleBinderTest {
    List<Object> log = new ArrayList<>();
    CameraRepository repo = new CameraRepository() {
        public void updateCamera(BoundCamera c) { log.add(Thread.holdsLock(lock) ? c : "unlocked"); }
        public void handleDestroy(s_2 o) { log.add("destroy " + o); }
        public void handleStart(s_2 o) { log.add("start " + o); }
        public void handleStop(s_2 o) { log.add("stop " + o); }
    };

    static CameraKey key(int h) {
        return new CameraKey(h, new CameraIdentifier("0"));
    }

    @Test
    public void forwardsWithDeliveringOwner() {
        s_2 o = new s_2() {};
        // The owner given to the constructor differs from the one passed to each callback, so the
        // log shows that the delivering owner is the one forwarded.
        LifecycleBinder b = new LifecycleBinder(new s_2() {}, repo);
        b.onStart(o);
        b.onStop(o);
        b.onDestroy(o);
        assertEquals(List.of("start " + o, "stop " + o, "destroy " + o), log);
    }

    @Test
    public void tagZeroUpdatesUnderLock() {
        BoundCamera c1 = new BoundCamera(), c2 = new BoundCamera();
        repo.cameras.put(key(1), c1);
        repo.cameras.put(key(2), c2);
        CameraProvider p = new CameraProvider() {
            public void prepare() { log.add("prepare"); }
        };
        p.repository = repo;
        p.keys = new HashSet<>(List.of(key(1), key(3)));
        new TagRunnable(0, p).run();
        // Before attach, tag 0 does nothing: no prepare and no update.
        assertTrue(log.isEmpty());
        p.attach(new CameraCore(), null);
        // After attach, tag 0 prepares and then updates, under lock, only the cameras whose keys
        // are in keys. Key 3 has no camera, so only c1 is logged.
        new TagRunnable(0, p).run();
        p.keys = null;
        // With keys null, tag 0 prepares and then updates every camera in the repository. Their
        // order follows the map, hence the set comparison.
        new TagRunnable(0, p).run();
        assertEquals(List.of("prepare", c1, "prepare"), log.subList(0, 3));
        assertEquals(Set.of(c1, c2), new HashSet<>(log.subList(3, 5)));
    }

    @Test
    public void tagOneSendsPauseThenStop() {
        List<l_2> sent = new ArrayList<>();
        f0_2 o = new f0_2();
        o.p = sent::add;
        o.k = 1;
        // With k at 1, tag 1 sends ON_PAUSE through p. With k at 0 and l at 1, it sends ON_STOP
        // and n ends up true.
        new TagRunnable(1, o).run();
        o.k = 0;
        o.l = 1;
        new TagRunnable(1, o).run();
        assertEquals(List.of(l_2.ON_PAUSE, l_2.ON_STOP), sent);
        assertTrue(o.n);
    }
}
