/*
 * Connects the Flutter side to native code by opening named method channels on the engine's
 * messenger and attaching a handler to each: device state, audio, store billing, navigation
 * overlay, sensors and positioning. Handlers get what they need through static fields on
 * NavMethodHandler, SensorPlugin and PositioningPlugin, so these fields are shared across the
 * process and not owned by one activity instance. Method c fills those fields when an engine is
 * attached, and f stops every listener and callback the plugins registered and then clears the
 * fields. onDestroy drops the navigation references only when the activity is finishing, so a
 * recreated activity keeps the navigation channel.
 */
package ir.vellania.vellania;

import app.provider.l_2;

import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.HandlerThread;

import app.positioning.DeviceStateHandler;
import app.positioning.GnssMeasurementsCallback;
import app.positioning.GnssStatusCallback;
import app.positioning.PositionListener;
import app.positioning.PositioningPlugin;
import app.positioning.SensorListener;
import app.positioning.SensorPlugin;

import channels.MethodChannel;

import common.Preconditions;

import l2.t_2;

import nav.NavMethodHandler;

import q4.j_2;
import q4.k_2;

import r4.c_2;

import s4.b_2;

public final class MainActivity extends k_2 {

  @Override
  public final void c(c_2 flutterEngine) {
    b_2 dart = flutterEngine.c;

    // Register the generated plugins unless the Flutter fragment got its engine from the host.
    j_2 flutterFragment = G;
    // G is checked first; the fragment manager lookup by the "flutter_fragment" tag is only the
    // fallback.
    if (flutterFragment == null) {
      flutterFragment = (j_2) ((t_2) B.l).o.C("flutter_fragment");
    }
    // The call below also runs when no fragment is found at all.
    if (flutterFragment == null || !flutterFragment.g0.g) {
      l_2.y(flutterEngine);
    }

    n1.b_2 binaryMessenger = dart.o;

    // The storage and audio channels share one handler class, told apart by the second constructor
    // argument.
    MethodChannel storageChannel = new MethodChannel(binaryMessenger, "ir.vellania/storage", 1);
    storageChannel.b(new DeviceStateHandler(this, 0));

    MethodChannel audioChannel = new MethodChannel(binaryMessenger, "ir.vellania/audio", 1);
    audioChannel.b(new DeviceStateHandler(this, 1));

    MethodChannel storeBillingChannel = new MethodChannel(binaryMessenger, "ir.vellania/store_billing", 1);
    storeBillingChannel.b(new Preconditions(21));

    // ── Navigation channel. ──
    MethodChannel navChannel = new MethodChannel(binaryMessenger, "ir.vellania/nav_overlay", 1);
    // Both static fields are set before the handler is attached, so any call that arrives on the
    // channel already finds the activity and the channel.
    NavMethodHandler.activity = this;
    NavMethodHandler.methodChannel = navChannel;
    navChannel.b(NavMethodHandler.INSTANCE);

    // ── Sensor streams. ──
    MethodChannel sensorStream = new MethodChannel(binaryMessenger, "ir.vellania/sensors", 0);
    MethodChannel sensorControl = new MethodChannel(binaryMessenger, "ir.vellania/sensors_ctl", 1);

    Object sensorService = getSystemService(Context.SENSOR_SERVICE);
    // If the service is missing or has another type, null is stored; f checks for null before
    // unregistering.
    SensorPlugin.sensorManager =
        sensorService instanceof SensorManager ? (SensorManager) sensorService : null;

    SensorPlugin sensorPlugin = SensorPlugin.INSTANCE;
    sensorStream.c(sensorPlugin);
    sensorControl.b(sensorPlugin);

    // ── Positioning streams. ──
    PositioningPlugin positioningPlugin = PositioningPlugin.INSTANCE;
    MethodChannel positioningStream = new MethodChannel(binaryMessenger, "ir.vellania/positioning", 0);
    MethodChannel positioningControl = new MethodChannel(binaryMessenger, "ir.vellania/positioning_ctl", 1);
    // The application context is stored rather than the activity, so this static field does not
    // keep the activity alive after it is destroyed.
    PositioningPlugin.appContext = getApplicationContext();
    Object locationService = getSystemService(Context.LOCATION_SERVICE);
    PositioningPlugin.locationManager =
        locationService instanceof LocationManager ? (LocationManager) locationService : null;
    positioningStream.c(positioningPlugin);
    positioningControl.b(positioningPlugin);
  }

  @Override
  public final void onDestroy() {
    // Tear down the navigation channel only when the Activity is genuinely finishing,
    // not when it is merely recreated.
    if (isFinishing()) {
      MethodChannel navChannel = NavMethodHandler.methodChannel;
      // Removing the handler first stops calls being dispatched to NavMethodHandler after its
      // activity reference is cleared below.
      if (navChannel != null) navChannel.b(null);
      NavMethodHandler.methodChannel = null;
      NavMethodHandler.activity = null;
    }
    super.onDestroy();
  }

  @Override
  public final void f(c_2 flutterEngine) {
    // Stop every sensor and positioning source and drop the references held for this engine.
    SensorManager sensorManager = SensorPlugin.sensorManager;
    SensorListener sensorListener = SensorPlugin.sensorListener;
    // Unregistering needs both the manager and the listener; every field is cleared afterwards
    // whatever the outcome.
    if (sensorManager != null && sensorListener != null) {
      try { sensorManager.unregisterListener(sensorListener); } catch (Exception ignored) { /* already gone */ }
    }
    SensorPlugin.sensorListener = null;
    SensorPlugin.primarySensor = null;
    SensorPlugin.secondarySensor = null;
    SensorPlugin.eventSink = null;
    SensorPlugin.sensorManager = null;
    PositioningPlugin.eventSink = null;
    PositionListener gpsListener = PositioningPlugin.gpsListener;
    if (gpsListener != null) {
      // The field is cleared before removal, so the reference is dropped even if removeUpdates
      // throws.
      PositioningPlugin.gpsListener = null;
      try {
        LocationManager locationManager = PositioningPlugin.locationManager;
        if (locationManager != null)
          locationManager.removeUpdates(gpsListener);
      } catch (Exception ignored) { /* already gone */ }
    }
    // Runs whether or not the GPS listener existed.
    PositioningPlugin.stopNetworkListener();
    GnssStatusCallback gnssStatus = PositioningPlugin.gnssStatusCallback;
    if (gnssStatus != null) {
      PositioningPlugin.gnssStatusCallback = null;
      try {
        LocationManager locationManager = PositioningPlugin.locationManager;
        if (locationManager != null)
          locationManager.unregisterGnssStatusCallback(gnssStatus);
      } catch (Exception ignored) { /* already unregistered */ }
    }
    // The measurements callback follows the same pattern as the status callback: clear the field,
    // then unregister, ignoring failures.
    GnssMeasurementsCallback gnssMeasurements = PositioningPlugin.measurementsCallback;
    if (gnssMeasurements != null) {
      PositioningPlugin.measurementsCallback = null;
      try {
        LocationManager locationManager = PositioningPlugin.locationManager;
        if (locationManager != null)
          locationManager.unregisterGnssMeasurementsCallback(gnssMeasurements);
      } catch (Exception ignored) { /* already unregistered */ }
    }
    HandlerThread positioningThread = PositioningPlugin.positioningThread;
    // quitSafely lets messages already due in the queue run before the thread's looper stops.
    if (positioningThread != null)
      positioningThread.quitSafely();
    PositioningPlugin.positioningThread = null;
    PositioningPlugin.positioningHandler = null;
    // The location manager is cleared last because every unregister step above reads it.
    PositioningPlugin.locationManager = null;
    PositioningPlugin.appContext = null;
  }

}
