/*
 * Calls NavMethodHandler.INSTANCE directly, as if the calls came over the channel, while a
 * MainActivity is set up. It then checks the replies, the navigation notification, and the
 * NavForegroundService those calls start. Robolectric only records service start intents, so
 * deliver creates the service the first time it is needed and passes each recorded intent to its
 * onStartCommand. Notification actions are fired by their titles through their pending intents.
 * NavMethodHandler.overlayState and NavMethodHandler.activity are static, so they carry over
 * between calls and are reset in open.
 */
package nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import channels.MethodCall;

import ir.vellania.vellania.MainActivity;
import ir.vellania.vellania.R;
import ir.vellania.vellania.nav.NavForegroundService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import results.MethodResult;

@RunWith(RobolectricTestRunner.class)
public class NavMethodHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> replies = new ArrayList<>();
    private ActivityController<MainActivity> activity;
    /**
     * This stays null until some call starts the service, which lets tests assert that no service
     * was started.
     */
    private ServiceController<NavForegroundService> service;

    @Before
    public void open() {
        // overlayState is static, so it is reset before each test to stop one test's trip data
        // from leaking into the next.
        NavMethodHandler.overlayState = MapsKt.emptyMap();
        activity = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private Object call(String method, Object arguments) {
        // The list is cleared first so that get(0) is this call's own reply. If a call never
        // answers, get(0) throws.
        replies.clear();
        NavMethodHandler.INSTANCE.onMethodCall(new MethodCall(method, arguments), new MethodResult() {
            @Override public void success(Object result) { replies.add(result); }
            @Override public void error(String code, String message, Object details) { replies.add("error " + code); }
            @Override public void notImplemented() { replies.add("not implemented"); }
        });
        // Delivery runs after the reply, so any service the call started has handled its intents
        // before the test asserts on them.
        deliver();
        return replies.get(0);
    }

    /** Hands each started service intent to the service, as Android would. */
    private void deliver() {
        // The looper is idled before reading intents and again after delivering them, so that work
        // posted by the handler, then by the service, has run.
        ShadowLooper.idleMainLooper();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // One controller is reused for the whole test, so later intents reach the same service
            // instance the way repeated startService calls would.
            if (service == null) service = Robolectric.buildService(NavForegroundService.class).create();
            service.withIntent(intent).startCommand(0, 1);
        }
        ShadowLooper.idleMainLooper();
    }

    private Notification shown() {
        // This returns null once the notification is cancelled, which
        // stopResetsTheStateRemovesTheNotificationAndStopsTheService relies on.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3601);
    }

    /** The id of the overlay window's root, or 0 when no overlay shows. */
    private int overlay() {
        WindowManager wm = service.get().getSystemService(WindowManager.class);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Only the bubble and card roots count, so any other window view is ignored.
            if (view.getId() == R.id.nav_bubble_root || view.getId() == R.id.nav_card_root) return view.getId();
        }
        return 0;
    }

    private void tap(String title) throws Exception {
        for (Notification.Action action : shown().actions) {
            // Sending the action's pending intent only records a service start intent. deliver
            // then passes it to the service.
            if (action.title.toString().equals(title)) action.actionIntent.send();
        }
        deliver();
    }

    @Test
    public void startRunsTheServiceInTheForegroundWithTheTrip() {
        // start replies with success(null) and leaves the notification posted as the service's
        // foreground notification, with the location service type.
        assertNull(call("start", Map.of("etaLabel", "12:40")));
        Notification n = shown();
        assertSame(n, shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION, service.get().getForegroundServiceType());
        assertEquals("Navigating", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Arriving at 12:40", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The actions come in a fixed order: Open, Floating, End. The ongoing flag keeps the
        // notification from being swiped away.
        assertEquals(3, n.actions.length);
        assertEquals("Open", n.actions[0].title.toString());
        assertEquals("Floating", n.actions[1].title.toString());
        assertEquals("End", n.actions[2].title.toString());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Missing arguments: a blank ETA gives the plain body, and no overlay is shown.
        call("start", null);
        assertEquals(app.getString(R.string.nav_notif_body), shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(0, overlay());
    }

    @Test
    public void updateShowsTheNewEtaAndIgnoresEmptyOrNonMapArguments() {
        call("start", Map.of("etaLabel", "12:40"));
        assertNull(call("update", Map.of("etaLabel", "12:45")));
        assertEquals("Arriving at 12:45", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // An empty map and a non-map argument are both answered with null and leave the previous
        // ETA text in place.
        assertNull(call("update", Map.of()));
        assertNull(call("update", "12:50"));
        assertEquals("Arriving at 12:45", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void stopResetsTheStateRemovesTheNotificationAndStopsTheService() {
        call("start", Map.of("etaLabel", "12:40"));
        call("update", Map.of("etaLabel", "12:45"));
        assertNull(call("stop", null));
        // assertSame shows that stop assigns the shared empty-map instance, not a new map.
        assertSame(MapsKt.emptyMap(), NavMethodHandler.overlayState);
        assertNull(shown());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void overlayCallsFollowThePermissionToDrawOverOtherApps() {
        ShadowSettings.setCanDrawOverlays(false);
        // Without the permission, showOverlay answers false without starting the service. minimize
        // also answers false, but it still moves the activity's task to the back.
        assertEquals(false, call("hasOverlayPermission", null));
        assertEquals(false, call("showOverlay", Map.of("mode", "bubble")));
        assertNull(service);
        assertEquals(false, call("minimize", null));
        assertNull(service);
        assertTrue(shadowOf(activity.get()).isTaskMovedToBack());
        assertNull(call("openOverlaySettings", null));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings intent targets this app through a package: URI built from its package name.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(true, call("hasOverlayPermission", null));
        assertEquals(true, call("showOverlay", Map.of("mode", "bubble")));
        assertEquals(R.id.nav_bubble_root, overlay());
        assertNull(call("hideOverlay", null));
        assertEquals(0, overlay());
        // With the permission, minimize answers true and shows the expanded card, not the bubble.
        assertEquals(true, call("minimize", null));
        assertEquals(R.id.nav_card_root, overlay());
    }

    @Test
    public void callsNeedAnAttachedActivityAndKnownMethods() {
        // An unknown method name gets notImplemented. With NavMethodHandler.activity cleared,
        // start answers the error code no_activity and starts no service.
        assertEquals("not implemented", call("reroute", null));
        NavMethodHandler.activity = null;
        assertEquals("error no_activity", call("start", null));
        assertNull(service);
    }

    @Test
    public void notificationActionsEndShowAndOpen() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        call("start", Map.of("etaLabel", "12:40"));
        tap("End");
        // Tapping End sends endNav with null arguments to the Dart side on the nav_overlay
        // channel. The engine records it as "channel method arguments".
        assertEquals(List.of("ir.vellania/nav_overlay endNav null"), activity.get().engine.c.o.toDart);
        tap("Floating");
        assertEquals(R.id.nav_card_root, overlay());
        tap("Open");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Tapping Open brings MainActivity forward but does not stop the navigation service.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }
}
