/*
 * Exposes the device's accelerometer and magnetometer to Dart as an event stream and a
 * capabilities method, with all state kept in static fields that SensorListener also reads.
 * Attaching a listener through D stores the sink and then calls start, which registers one
 * SensorListener for each sensor present. onCancel clears the sink and then calls stop. While
 * sensorManager is null, start registers nothing and capabilities reports false for both sensors.
 */
package app.positioning;

import results.MethodResult;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import channels.EventSink;
import b5.h_2;
import channels.MethodCall;
import channels.MethodCallHandler;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Sensor event channel: the accelerometer (primary) and the magnetometer (secondary) stream
 * through one SensorListener, and only while an event listener is attached.
 */
public final class SensorPlugin implements h_2, MethodCallHandler {

    public static final SensorPlugin INSTANCE = new SensorPlugin();

    public static SensorManager sensorManager;
    public static SensorListener sensorListener;
    public static Sensor primarySensor, secondarySensor;
    public static EventSink eventSink;

    /** Registers the listener for each sensor the device has, unless it is already registered. */
    public static void start() {
        // Returning when a listener is already set keeps a second listen from registering a
        // duplicate listener.
        if (sensorManager == null || sensorListener != null) return;
        SensorListener l = new SensorListener();
        primarySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        secondarySensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Events arrive on the main thread, where the sink is used.
        boolean registered = primarySensor != null
                && sensorManager.registerListener(l, primarySensor, SensorManager.SENSOR_DELAY_UI);
        // The magnetometer is tried even when the accelerometer failed, and the listener is kept
        // if either registration succeeded. For example, a device with only a magnetometer still
        // streams.
        if (secondarySensor != null
                && sensorManager.registerListener(l, secondarySensor, SensorManager.SENSOR_DELAY_UI)) {
            registered = true;
        }
        // When neither sensor registers, sensorListener stays null, so a later start can try
        // again.
        if (registered) sensorListener = l;
    }

    public static void stop() {
        if (sensorListener != null) {
            SensorListener l = sensorListener;
            // The field is cleared before unregistering, so start can register afresh even if
            // unregisterListener throws.
            sensorListener = null;
            try { sensorManager.unregisterListener(l); } catch (Exception ignored) {}
        }
        primarySensor = null;
        secondarySensor = null;
    }

    @Override
    public void D(Object arguments, EventSink events) {
        // The sink is set before start so that the very first reading already finds it.
        eventSink = events;
        start();
    }

    @Override
    public void onCancel() {
        // Clearing the sink first makes SensorListener drop any reading that comes in while stop
        // runs.
        eventSink = null;
        stop();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // Capabilities ask the manager directly, so they report the sensors whether or not the
        // stream is listening.
        if ("capabilities".equals(call.method)) {
            result.success(MapsKt.mapOf(
                    new Pair("accelerometer", sensorManager != null
                            && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null),
                    new Pair("magnetometer", sensorManager != null
                            && sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null)));
        } else {
            result.notImplemented();
        }
    }
}
