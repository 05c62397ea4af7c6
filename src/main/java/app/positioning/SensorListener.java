package app.positioning;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import channels.EventSink;

import java.util.Arrays;

import p5.e_2;

import q5.v_2;

/** Sends each accelerometer and magnetometer reading to the sensor event sink. */
public final class SensorListener implements SensorEventListener {

    @Override
    public void onSensorChanged(SensorEvent event) {
        EventSink sink = SensorPlugin.eventSink;
        if (sink == null) return;
        String type = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? "accelerometer" : "magnetometer";
        sink.send(v_2.G(
                new e_2("type", type),
                new e_2("values", Arrays.asList((double) event.values[0], (double) event.values[1], (double) event.values[2])),
                new e_2("ern", event.timestamp)));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
