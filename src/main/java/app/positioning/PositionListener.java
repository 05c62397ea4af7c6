/*
 * Location listener bound to one provider name that turns each fix, and each enabling or disabling
 * of its provider, into an event map sent through PositioningPlugin.sendEvent.
 */
package app.positioning;

import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;

import kotlin.Pair;
import kotlin.collections.MapsKt;

    /** Posts incoming fixes to the main thread (where the event sink lives). */
    public final class PositionListener implements LocationListener {
        /**
         * Serves as the event type for fixes and as the provider field of toggle events, in place
         * of the name the platform passes to the callbacks.
         */
        public final String provider;

        public PositionListener(String provider) {
            this.provider = provider;
        }

        @Override
        public void onLocationChanged(Location l) {
            // API 31+ uses isMock; older devices use the earlier isFromMockProvider.
            Boolean mock = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? l.isMock() : l.isFromMockProvider();
            // Speed and bearing accuracy exist from API 26 on, and the short-circuit below keeps
            // older devices from calling them.
            boolean extra = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            // Optional values are null when the fix lacks them and are otherwise widened from
            // float to double; ern is the fix's elapsed-realtime timestamp, on the same clock as
            // the ern of GNSS events.
            PositioningPlugin.sendEvent(MapsKt.mapOf(
                    new Pair("type", provider),
                    new Pair("lat", l.getLatitude()),
                    new Pair("lon", l.getLongitude()),
                    new Pair("time", l.getTime()),
                    new Pair("ern", l.getElapsedRealtimeNanos()),
                    new Pair("acc", l.hasAccuracy() ? (double) l.getAccuracy() : null),
                    new Pair("spd", l.hasSpeed() ? (double) l.getSpeed() : null),
                    new Pair("brg", l.hasBearing() ? (double) l.getBearing() : null),
                    new Pair("sAcc", extra && l.hasSpeedAccuracy() ? (double) l.getSpeedAccuracyMetersPerSecond() : null),
                    new Pair("bAcc", extra && l.hasBearingAccuracy() ? (double) l.getBearingAccuracyDegrees() : null),
                    new Pair("mock", mock)));
        }

        @Override
        public void onProviderEnabled(String p) {
            PositioningPlugin.sendEvent(MapsKt.mapOf(new Pair("type", "provider"), new Pair("provider", provider), new Pair("enabled", true)));
        }

        @Override
        public void onProviderDisabled(String p) {
            PositioningPlugin.sendEvent(MapsKt.mapOf(new Pair("type", "provider"), new Pair("provider", provider), new Pair("enabled", false)));
        }

        @Override
        public void onStatusChanged(String p, int status, Bundle extras) {}
    }
