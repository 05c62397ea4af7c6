/*
 * Forwards each accelerometer or magnetometer reading to the sink held in SensorPlugin.eventSink
 * as a map of the type label, the first three values widened to doubles, and the event timestamp
 * under "ern". Readings that arrive while no sink is attached are dropped.
 */
package app.positioning;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import channels.EventSink;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Sends each accelerometer and magnetometer reading to the sensor event sink. */
public final class SensorListener implements SensorEventListener {

    @Override
    public void onSensorChanged(SensorEvent event) {
        EventSink sink = SensorPlugin.eventSink;
        if (sink == null) return;
        // Any sensor other than the accelerometer is labelled magnetometer, which matches because
        // SensorPlugin registers this listener for only those two sensors.
        String type = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? "accelerometer" : "magnetometer";
        sink.send(MapsKt.mapOf(
                new Pair("type", type),
                new Pair("values", Arrays.asList((double) event.values[0], (double) event.values[1], (double) event.values[2])),
                new Pair("ern", event.timestamp)));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
