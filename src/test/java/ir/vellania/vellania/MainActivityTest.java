/*
 * Checks how MainActivity's platform channels come and go. After setup, each listed name is
 * registered on the engine's messenger under the ir.vellania/ prefix, and NavMethodHandler holds
 * the activity. After finish and destroy, the nav overlay handler is gone and the static
 * references in NavMethodHandler, SensorPlugin and PositioningPlugin are null.
 */
package ir.vellania.vellania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.positioning.PositioningPlugin;
import app.positioning.SensorPlugin;

import java.util.Set;

import nav.NavMethodHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startOpensEveryChannelAndDestroyReleasesThem() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The messenger is captured while the activity is alive so that its handler map can still
        // be inspected after destroy.
        n1.b_2 messenger = controller.get().engine.c.o;
        for (String name : Set.of("storage", "audio", "store_billing", "nav_overlay", "sensors", "sensors_ctl",
                "positioning", "positioning_ctl")) {
            assertTrue(name, messenger.handlers.containsKey("ir.vellania/" + name));
        }
        assertEquals(controller.get(), NavMethodHandler.activity);

        // The activity is finished before it is driven through pause, stop and destroy, so it is
        // finishing when destroy runs.
        controller.get().finish();
        controller.pause().stop().destroy();
        // Of all the channel names, only nav_overlay is required to be unregistered after destroy.
        assertTrue(!messenger.handlers.containsKey("ir.vellania/nav_overlay"));
        assertNull(NavMethodHandler.methodChannel);
        assertNull(NavMethodHandler.activity);
        assertNull(SensorPlugin.sensorManager);
        assertNull(PositioningPlugin.locationManager);
        assertNull(PositioningPlugin.appContext);
        assertNull(PositioningPlugin.positioningThread);
    }
}
