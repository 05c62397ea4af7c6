/*
 * Owns every platform location registration and keeps it in step with two inputs: whether an event
 * sink is attached, and which sources the last configure call requested. All state sits in static
 * fields shared with the listener and callback classes; appContext and locationManager are read
 * but not assigned in this class, and while they are null nothing registers. D and onCancel set or
 * clear the sink, configure sets the request flags, and each then calls reconcileListeners, the
 * only code that registers or removes listeners. Platform callbacks run on a lazily started
 * background looper and hand their events to sendEvent, which posts onto the main looper.
 */
package app.positioning;

import results.MethodResult;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;

import channels.EventSink;
import b5.h_2;
import channels.MethodCall;
import channels.MethodCallHandler;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Positioning event channel.
 *
 * Fixes are only streamed while an event listener is attached, and each source only when it is
 * requested and its location permission is granted. Otherwise the plugin stays completely silent.
 * GPS uses 1 s / 0 m.
 * Emits {type:"provider", provider, enabled} on provider toggles.
 */
public final class PositioningPlugin implements h_2, MethodCallHandler {

    /**
     * Shared instance; since every field is static, any instance sees the same state.
     */
    public static final PositioningPlugin INSTANCE = new PositioningPlugin();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Context appContext;
    public static LocationManager locationManager;
    public static EventSink eventSink;
    public static PositionListener gpsListener, networkListener;
    public static GnssStatusCallback gnssStatusCallback;
    public static GnssMeasurementsCallback measurementsCallback;
    /**
     * Elapsed-realtime nanoseconds of the last measurement event sent; GnssMeasurementsCallback
     * reads and writes it to throttle.
     */
    public static long lastMeasurementNanos;

    /**
     * Set only by configure; these flags record what was asked for, while the listener fields
     * record what is actually registered.
     */
    public static boolean gpsRequested, networkRequested, gnssStatusRequested, measurementsRequested;
    /**
     * networkIntervalMs is the requested network interval, clamped by configure;
     * networkIntervalApplied is the interval of the current network registration, 0 when there is
     * none, and a mismatch between them forces re-registration.
     */
    public static long networkIntervalMs = 5000L, networkIntervalApplied;

    public static HandlerThread positioningThread;
    public static Handler positioningHandler;

    /**
     * Posts the map onto the main looper, so callbacks running on the positioning thread can call
     * it.
     */
    public static final void sendEvent(Map value) {
        mainHandler.post(new app.camera.TagRunnable(20, value));
    }

    /** (Un)registers exactly the requested listeners, and only while someone listens. */
    public static void reconcileListeners() {
        // With no sink, every registration is removed whatever the flags say. Each field is
        // cleared before its removal call and failures are swallowed, so the field ends null even
        // if removal throws.
        if (eventSink == null) {
            if (gpsListener != null) {
                PositionListener l = gpsListener;
                gpsListener = null;
                try { locationManager.removeUpdates(l); } catch (Exception ignored) {}
            }
            stopNetworkListener();
            if (gnssStatusCallback != null) {
                GnssStatusCallback c = gnssStatusCallback;
                gnssStatusCallback = null;
                try { locationManager.unregisterGnssStatusCallback(c); } catch (Exception ignored) {}
            }
            if (measurementsCallback != null) {
                GnssMeasurementsCallback m = measurementsCallback;
                measurementsCallback = null;
                try { locationManager.unregisterGnssMeasurementsCallback(m); } catch (Exception ignored) {}
            }
            return;
        }

        if (gpsRequested) {
            // Registers only when none exists, fine permission is granted and the GPS provider is
            // listed. The field is set only after the request succeeds, so a rejected request is
            // tried again on the next reconcile.
            if (gpsListener == null && locationManager != null
                    && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    && isProviderAvailable(LocationManager.GPS_PROVIDER)) {
                PositionListener l = new PositionListener(LocationManager.GPS_PROVIDER);
                try {
                    // One-second minimum interval and 0 m minimum distance, with callbacks
                    // delivered on the positioning looper.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, l, getPositioningLooper());
                    gpsListener = l;
                } catch (SecurityException | IllegalArgumentException ignored) {}
            }
        } else if (gpsListener != null) {
            PositionListener l = gpsListener;
            gpsListener = null;
            try { locationManager.removeUpdates(l); } catch (Exception ignored) {}
        }

        if (networkRequested) {
            // Example: a listener registered at 5000 ms, then configure with 10000; the applied
            // 5000 differs from 10000, so the old listener is removed and a new one registered at
            // 10000.
            if (networkListener == null || networkIntervalApplied != networkIntervalMs) {
                // Not registered yet or interval changed: re-register with the new interval.
                stopNetworkListener();
                // Network fixes accept either fine or coarse permission.
                if (locationManager != null
                        && (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))
                        && isProviderAvailable(LocationManager.NETWORK_PROVIDER)) {
                    PositionListener l = new PositionListener(LocationManager.NETWORK_PROVIDER);
                    try {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, networkIntervalMs, 0f, l, getPositioningLooper());
                        networkListener = l;
                        networkIntervalApplied = networkIntervalMs;
                    } catch (SecurityException | IllegalArgumentException ignored) {}
                }
            }
        } else {
            stopNetworkListener();
        }

        if (gnssStatusRequested) {
            if (gnssStatusCallback == null && locationManager != null
                    && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    && isProviderAvailable(LocationManager.GPS_PROVIDER)) {
                GnssStatusCallback c = new GnssStatusCallback();
                // Called for its side effect: on first use it creates positioningHandler, which
                // the registration below needs to be non-null.
                getPositioningLooper();
                try {
                    // The callback is kept only when the platform reports success.
                    if (locationManager.registerGnssStatusCallback(c, positioningHandler)) gnssStatusCallback = c;
                } catch (SecurityException ignored) {}
            }
        } else if (gnssStatusCallback != null) {
            GnssStatusCallback c = gnssStatusCallback;
            gnssStatusCallback = null;
            try { locationManager.unregisterGnssStatusCallback(c); } catch (Exception ignored) {}
        }

        if (measurementsRequested) {
            if (measurementsCallback == null && locationManager != null
                    && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    && isProviderAvailable(LocationManager.GPS_PROVIDER)) {
                GnssMeasurementsCallback c = new GnssMeasurementsCallback();
                getPositioningLooper();
                try {
                    if (locationManager.registerGnssMeasurementsCallback(c, positioningHandler)) measurementsCallback = c;
                } catch (SecurityException ignored) {}
            }
        } else if (measurementsCallback != null) {
            GnssMeasurementsCallback m = measurementsCallback;
            measurementsCallback = null;
            try { locationManager.unregisterGnssMeasurementsCallback(m); } catch (Exception ignored) {}
        }
    }

    public static boolean hasPermission(String p) {
        // Returns false while appContext is null.
        return appContext != null && a.a_2.c(appContext, p) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks that the provider exists on the device, not that the user has it enabled; any
     * exception counts as unavailable.
     */
    public static boolean isProviderAvailable(String provider) {
        try {
            if (locationManager != null) {
                java.util.List<String> providers = locationManager.getAllProviders();
                if (providers != null && providers.contains(provider)) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Starts the background thread once and keeps its handler alongside it; later calls return the
     * same looper.
     */
    public static android.os.Looper getPositioningLooper() {
        HandlerThread thread = positioningThread;
        if (thread == null) {
            thread = new HandlerThread("example-positioning");
            thread.start();
            positioningThread = thread;
            positioningHandler = new Handler(thread.getLooper());
        }
        return thread.getLooper();
    }

    public static void stopNetworkListener() {
        if (networkListener != null) {
            PositionListener l = networkListener;
            networkListener = null;
            // Reset so the applied interval reads 0 whenever no network listener is registered.
            networkIntervalApplied = 0L;
            try { locationManager.removeUpdates(l); } catch (Exception ignored) {}
        }
    }

    @Override
    public void D(Object arguments, EventSink events) {
        // Attaching a sink starts whatever the current flags request.
        eventSink = events;
        reconcileListeners();
    }

    @Override
    public void onCancel() {
        // Detaching drops the sink, and reconcileListeners then removes every registration.
        eventSink = null;
        reconcileListeners();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "capabilities": {
                boolean gpsEnabled;
                try {
                    // isProviderEnabled reports the user setting, unlike hasGps below, which only
                    // checks presence; errors read as disabled.
                    gpsEnabled = locationManager != null
                            && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception e) {
                    gpsEnabled = false;
                }
                boolean networkEnabled;
                try {
                    networkEnabled = locationManager != null
                            && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception e) {
                    networkEnabled = false;
                }
                String mcc = null;
                Object phoneService = appContext != null ? appContext.getSystemService(Context.TELEPHONY_SERVICE) : null;
                TelephonyManager telephony = phoneService instanceof TelephonyManager ? (TelephonyManager) phoneService : null;
                if (telephony != null) {
                    try {
                        String networkOperator = telephony.getNetworkOperator();
                        // The first three digits of the operator code are the mobile country code.
                        if (networkOperator != null && networkOperator.length() >= 3) {
                            // For "310260" this gives "310"; shorter strings or a failing call
                            // leave mcc null.
                            mcc = networkOperator.substring(0, 3);
                        }
                    } catch (Exception ignored) {}
                }
                // coarse is true when either permission is granted, since fine access covers
                // coarse.
                result.success(MapsKt.mapOf(
                        new Pair("api", Build.VERSION.SDK_INT),
                        new Pair("hasGps", isProviderAvailable(LocationManager.GPS_PROVIDER)),
                        new Pair("gpsEnabled", gpsEnabled),
                        new Pair("hasNetwork", isProviderAvailable(LocationManager.NETWORK_PROVIDER)),
                        new Pair("networkEnabled", networkEnabled),
                        new Pair("fine", hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)),
                        new Pair("coarse", hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                                || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)),
                        new Pair("mcc", mcc)));
                break;
            }
            case "configure": {
                Boolean gps = (Boolean) call.argument("gps");
                // configure replaces all four flags, so a missing or null key turns that source
                // off.
                gpsRequested = gps != null ? gps : false;
                Boolean network = (Boolean) call.argument("network");
                networkRequested = network != null ? network : false;
                Number interval = (Number) call.argument("networkIntervalMs");
                long iv = interval != null ? interval.longValue() : 5000L;
                // The interval defaults to 5000 ms and is clamped to 1000–120000 ms: 500 becomes
                // 1000 and 300000 becomes 120000.
                networkIntervalMs = (iv < 1000L ? 1000L : (iv > 120000L ? 120000L : iv));
                Boolean gnssStatus = (Boolean) call.argument("gnssStatus");
                gnssStatusRequested = gnssStatus != null ? gnssStatus : false;
                Boolean measurements = (Boolean) call.argument("measurements");
                measurementsRequested = measurements != null ? measurements : false;
                reconcileListeners();
                // Reports actual registrations, so a source can read false though requested, for
                // example before a sink is attached or without the needed permission or provider.
                result.success(MapsKt.mapOf(
                        new Pair("gps", gpsListener != null),
                        new Pair("network", networkListener != null),
                        new Pair("gnssStatus", gnssStatusCallback != null),
                        new Pair("measurements", measurementsCallback != null)));
                break;
            }
            default:
                // Unknown method names get notImplemented.
                result.notImplemented();
        }
    }
}
