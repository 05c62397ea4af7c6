/*
 * Drives the positioning control and event channels of a set-up activity using Robolectric's
 * location shadow. setUp looks up both handlers and sends an empty configure. listen passes
 * events::add to the stream handler, and listenWith grants fine location, calls listen and then
 * configures, because configure registers nothing without a permission and a listener. deliver
 * idles the plugin's positioning thread and then the main looper, so queued callbacks reach
 * events. tearDown delivers anything left over and then calls a.f with the engine.
 */
package app.positioning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.*;
import android.telephony.TelephonyManager;
import b5.h_2;
import channels.MethodCall;
import channels.MethodCallHandler;
import ir.vellania.vellania.MainActivity;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import results.MethodResult;

@RunWith(RobolectricTestRunner.class)
public class PositioningPluginTest {
    static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    MainActivity a;
    MethodCallHandler ctl;
    h_2 stream;
    ShadowLocationManager lm;
    List<Object> events = new ArrayList<>();

    @Before public void setUp() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> h = a.engine.c.o.handlers;
        ctl = (MethodCallHandler) h.get("ir.vellania/positioning_ctl");
        stream = (h_2) h.get("ir.vellania/positioning");
        lm = shadowOf(PositioningPlugin.locationManager);
        call("configure"); // requests outlive an activity
    }

    @After public void tearDown() {
        // The thread is null when nothing is running, and deliver would then fail on getLooper.
        if (PositioningPlugin.positioningThread != null) deliver();
        a.f(a.engine);
    }

    void grant(String p) { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p); }

    void listen() { stream.D(null, events::add); }

    void listenWith(Object... kv) {
        grant(FINE);
        listen();
        call("configure", kv);
    }

    /**
     * kv is read in pairs, so an odd count fails at kv[i + 1]. out is read right after
     * onMethodCall, so only a success made inside the call is seen; errors leave null.
     */
    Object call(String method, Object... kv) {
        Map<Object, Object> args = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) args.put(kv[i], kv[i + 1]);
        Object[] out = new Object[1];
        ctl.onMethodCall(new MethodCall(method, args), new MethodResult() {
            public void success(Object r) { out[0] = r; }
            public void error(String c, String m, Object d) {}
            public void notImplemented() {}
        });
        return out[0];
    }

    void deliver() {
        shadowOf(PositioningPlugin.positioningThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }

    @Test public void capabilities() {
        grant(FINE);
        // The first three digits of the operator code come back as mcc 310.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkOperator("310260");
        assertEquals("{api=35, hasGps=true, gpsEnabled=true, hasNetwork=true, networkEnabled=false, fine=true, coarse=true, mcc=310}",
                call("capabilities").toString());
    }

    @Test public void configureReportsOnlyWhatIsRegistered() {
        Object[] all = {"gps", true, "network", true, "gnssStatus", true, "measurements", true};
        String none = "{gps=false, network=false, gnssStatus=false, measurements=false}";
        String net = "{gps=false, network=true, gnssStatus=false, measurements=false}";
        // Without a listener nothing is registered, even when every source is asked for.
        assertEquals(none, call("configure", all).toString());
        listen();
        // A listener alone is not enough without a location permission.
        assertEquals(none, call("configure", all).toString());
        grant("android.permission.ACCESS_COARSE_LOCATION");
        // Coarse permission turns on only the network provider.
        assertEquals(net, call("configure", all).toString());
        lm.removeProvider("gps");
        grant(FINE);
        // With gps removed, fine permission still gives only network.
        assertEquals(net, call("configure", all).toString());
    }

    @Test public void networkIntervalIsClampedAndReapplied() {
        listenWith();
        // Each pair is a requested interval and the expected one: 500 is raised to 1000, 300000 is
        // lowered to 120000, and -1 sends null, which gives 5000. Every reconfigure leaves exactly
        // one network request.
        for (long[] c : new long[][] {{500, 1000}, {300000, 120000}, {-1, 5000}}) {
            call("configure", "network", true, "networkIntervalMs", c[0] < 0 ? null : c[0]);
            List<LocationRequest> r = lm.getLocationRequests("network");
            assertEquals(1, r.size());
            assertEquals(c[1], r.get(0).getIntervalMillis());
        }
    }

    @Test public void fixesAndProviderTogglesReachTheStream() {
        listenWith("gps", true);
        Location l = new Location("gps");
        l.setLatitude(35.7);
        l.setLongitude(51.4);
        l.setAccuracy(5f);
        // The fix and the provider switch stay queued until deliver, and then arrive in that
        // order.
        lm.simulateLocation(l);
        lm.setProviderEnabled("gps", false);
        deliver();
        assertEquals("{type=gps, lat=35.7, lon=51.4, time=0, ern=0, acc=5.0, spd=null, brg=null, sAcc=null, bAcc=null, mock=false}",
                events.get(0).toString());
        assertEquals("{type=provider, provider=gps, enabled=false}", events.get(1).toString());
    }

    @Test public void gnssStatusSendsSummary() {
        listenWith("gnssStatus", true);
        GnssStatus.Builder b = new GnssStatus.Builder();
        // constellation, C/N0, elevation, used in fix
        float[][] sats = {{1, 10, 40, 1}, {1, 50, 15, 1}, {6, 30, 60, 1}, {6, 20, 20, 1}, {6, 40, 5, 1}, {3, 45, 50, 0}};
        for (float[] s : sats) b.addSatellite((int) s[0], 1, s[1], s[2], 0, true, true, s[3] > 0, false, 0, false, 0);
        lm.simulateGnssStatus(b.build());
        deliver();
        Map<?, ?> e = (Map<?, ?>) events.get(0);
        // visible counts all 6 satellites and used the 5 marked used. cn0Top4 is the mean of the
        // four strongest used values: (50+40+30+20)/4 = 35. Constellation 1 counts as gps, 6 as
        // galileo and 3 as glonass. cn0HighElev keeps used satellites above 15 degrees elevation:
        // 10, 30 and 20.
        assertEquals(Arrays.asList("gnss", 6, 5, 35.0, Map.of("gps", 2, "galileo", 3),
                        Map.of("gps", 2, "galileo", 3, "glonass", 1), Arrays.asList(10.0, 30.0, 20.0)),
                Arrays.asList(e.get("type"), e.get("visible"), e.get("used"), e.get("cn0Top4"),
                        e.get("usedByConst"), e.get("seenByConst"), e.get("cn0HighElev")));
    }

    @Test public void measurementsAreThrottled() {
        listenWith("measurements", true);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS); // past 5 s from the clock's start
        GnssMeasurementsEvent m = new GnssMeasurementsEvent.Builder().build();
        lm.simulateGnssMeasurementsEvent(m);
        // The second event arrives at the same clock time, inside the throttle window, so only one
        // meas event comes through.
        lm.simulateGnssMeasurementsEvent(m);
        deliver();
        assertEquals(1, events.size());
        assertEquals("meas", ((Map<?, ?>) events.get(0)).get("type"));
    }

    @Test public void cancelUnregistersListenRestoresFReleases() {
        listenWith("gps", true, "network", true, "gnssStatus", true);
        // onCancel removes every location listener and clears the status callback. Listening again
        // restores both, with one listener each for gps and network.
        stream.onCancel();
        assertTrue(lm.getLocationUpdateListeners().isEmpty());
        assertNull(PositioningPlugin.gnssStatusCallback);
        listen();
        assertEquals(2, lm.getLocationUpdateListeners().size());
        assertNotNull(PositioningPlugin.gnssStatusCallback);
        // After a.f, the listeners, the status callback and the positioning thread are all gone.
        a.f(a.engine);
        assertTrue(lm.getLocationUpdateListeners().isEmpty());
        assertNull(PositioningPlugin.gnssStatusCallback);
        assertNull(PositioningPlugin.positioningThread);
    }
}
