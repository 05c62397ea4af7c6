/*
 * Tests MultiTaskHandler.getNetworkTypes and the connectivity check and status channels on a
 * Robolectric engine. caps builds shadow capabilities: it adds capability 12 only when internet is
 * true, then each listed transport, so each test controls both inputs.
 */
package app.camera2;

import static app.camera2.MultiTaskHandler.getNetworkTypes;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.*;
import channels.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
    static NetworkCapabilities caps(boolean internet, int... transports) {
        NetworkCapabilities c = ShadowNetworkCapabilities.newInstance();
        if (internet) shadowOf(c).addCapability(12);
        for (int t : transports) shadowOf(c).addTransportType(t);
        return c;
    }

    @Test
    public void registrantChecksAndStreams() {
        android.app.Application ctx = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        Network net = cm.getActiveNetwork();
        shadowOf(cm).setNetworkCapabilities(net, caps(true, 1));
        r4.c_2 engine = new r4.c_2();
        engine.context = ctx;
        app.provider.l_2.y(engine);
        List<Object> got = new ArrayList<>();
        ((MethodCallHandler) engine.c.o.handlers.get("dev.fluttercommunity.plus/connectivity")).onMethodCall(new MethodCall("check", null), new results.MethodResult() {
            public void success(Object r) { got.add(r); }
            public void error(String c, String m, Object d) {}
            public void notImplemented() {}
        });
        ((b5.h_2) engine.c.o.handlers.get("dev.fluttercommunity.plus/connectivity_status")).D(null, got::add);
        // Changing the active network's capabilities after the status handler has got.add should
        // give a status event once the main looper is idled.
        shadowOf(cm).setNetworkCapabilities(net, caps(true, 0));
        ShadowLooper.idleMainLooper();
        // The first entry is the check reply and the rest are status events. They are compared as
        // a set because the same list may be emitted more than once.
        assertEquals(List.of("wifi"), got.remove(0));
        assertEquals(Set.of(List.of("mobile")), new HashSet<>(got));
    }

    @Test
    public void transportRules() {
        // All six transports are reported together in one list.
        assertEquals(List.of("wifi", "ethernet", "vpn", "mobile", "bluetooth", "satellite"), getNetworkTypes(caps(true, 2, 10, 0, 4, 3, 1)));
        // One transport outside that set still maps to wifi, and another maps to other.
        assertEquals(List.of("wifi"), getNetworkTypes(caps(true, 5)));
        assertEquals(List.of("other"), getNetworkTypes(caps(true, 6)));
        // Without the internet capability the answer is none, even though a transport is present.
        assertEquals(List.of("none"), getNetworkTypes(caps(false, 1)));
    }
}
