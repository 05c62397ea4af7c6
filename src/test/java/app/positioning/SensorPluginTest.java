/*
 * Checks the sensor plugin that MainActivity registers on its engine's messenger under two channel
 * names. One name is a control handler that answers a capabilities query, and the other is a
 * stream that turns accelerometer and magnetometer events into maps while it has a listener. Each
 * test registers shadow sensors on the sensor manager that SensorPlugin holds statically and
 * drives both handlers directly. After each test the engine is passed to a.f.
 */
package app.positioning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import b5.h_2;
import channels.MethodCall;
import channels.MethodCallHandler;
import ir.vellania.vellania.MainActivity;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import results.MethodResult;

@RunWith(RobolectricTestRunner.class)
public class SensorPluginTest {
    MainActivity a;
    ShadowSensorManager sm;
    /**
     * Each test instance gets fresh sensor objects, but the manager only knows about the ones a
     * test adds, so what each test reports depends on its own addSensor calls.
     */
    Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    @Before public void setUp() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // SensorPlugin.sensorManager is static and is filled while the activity is being set up,
        // so it has to be wrapped after the buildActivity call.
        sm = shadowOf(SensorPlugin.sensorManager);
    }

    @After public void tearDown() { a.f(a.engine); }

    @Test public void capabilities() {
        // Only the accelerometer is added, so the expected capabilities map reports the
        // magnetometer as false.
        sm.addSensor(acc);
        List<Object> out = new ArrayList<>();
        MethodCallHandler ctl = (MethodCallHandler) a.engine.c.o.handlers.get("ir.vellania/sensors_ctl");
        MethodResult r = new MethodResult() {
            public void success(Object o) { out.add(o); }
            public void error(String c, String m, Object d) {}
            public void notImplemented() { out.add("none"); }
        };
        ctl.onMethodCall(new MethodCall("capabilities", null), r);
        // An unknown method name lands in notImplemented, which records "none", so the list holds
        // both replies in call order.
        ctl.onMethodCall(new MethodCall("other", null), r);
        assertEquals("[{accelerometer=true, magnetometer=false}, none]", out.toString());
    }

    @Test public void readingsStreamWhileListenedUntilCancelOrF() {
        sm.addSensor(acc);
        sm.addSensor(mag);
        List<Object> events = new ArrayList<>();
        h_2 stream = (h_2) a.engine.c.o.handlers.get("ir.vellania/sensors");
        // Calling D with a null argument and a sink that appends to events is what makes the
        // sensor events below reach the list.
        stream.D(null, events::add);
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {1, 2, 3}).setTimestamp(7).build());
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, new float[] {4, 5, 6}).setTimestamp(8).build());
        // Each event becomes a map of the sensor type name, its values as floats, and the event
        // timestamp under the key ern.
        assertEquals("[{type=accelerometer, values=[1.0, 2.0, 3.0], ern=7}, {type=magnetometer, values=[4.0, 5.0, 6.0], ern=8}]",
                events.toString());
        // Cancelling has to unregister the listener from every sensor, leaving the shadow manager
        // with none.
        stream.onCancel();
        assertTrue(sm.getListeners().isEmpty());
        stream.D(null, events::add);
        // Calling D again after cancelling has to register SensorPlugin.sensorListener again on
        // both sensors.
        assertTrue(sm.hasListener(SensorPlugin.sensorListener, acc) && sm.hasListener(SensorPlugin.sensorListener, mag));
        a.f(a.engine);
        assertTrue(sm.getListeners().isEmpty());
    }
}
