package app.positioning;

import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;

import p5.e_2;

import q5.v_2;

    /** Posts incoming fixes to the main thread (where the event sink lives). */
    public final class PositionListener implements LocationListener {
        public final String provider;

        public PositionListener(String provider) {
            this.provider = provider;
        }

        @Override
        public void onLocationChanged(Location l) {
            // isFromMockProvider is deprecated from Android S (API 31), so isMock is used there
            // and the older call below that level.
            Boolean mock = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? l.isMock() : l.isFromMockProvider();
            // Speed and bearing accuracy exist only from Android O (API 26), so below that "sAcc"
            // and "bAcc" are always null.
            boolean extra = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            // This runs on the positioning thread, so the event goes through sendEvent, which
            // posts it to the main thread.
            PositioningPlugin.sendEvent(v_2.G(
                    new e_2("type", provider),
                    new e_2("lat", l.getLatitude()),
                    new e_2("lon", l.getLongitude()),
                    new e_2("time", l.getTime()),
                    new e_2("ern", l.getElapsedRealtimeNanos()),
                    new e_2("acc", l.hasAccuracy() ? (double) l.getAccuracy() : null),
                    new e_2("spd", l.hasSpeed() ? (double) l.getSpeed() : null),
                    new e_2("brg", l.hasBearing() ? (double) l.getBearing() : null),
                    new e_2("sAcc", extra && l.hasSpeedAccuracy() ? (double) l.getSpeedAccuracyMetersPerSecond() : null),
                    new e_2("bAcc", extra && l.hasBearingAccuracy() ? (double) l.getBearingAccuracyDegrees() : null),
                    new e_2("mock", mock)));
        }

        @Override
        public void onProviderEnabled(String p) {
            // Reports this listener's own provider, not the argument.
            PositioningPlugin.sendEvent(v_2.G(new e_2("type", "provider"), new e_2("provider", provider), new e_2("enabled", true)));
        }

        @Override
        public void onProviderDisabled(String p) {
            PositioningPlugin.sendEvent(v_2.G(new e_2("type", "provider"), new e_2("provider", provider), new e_2("enabled", false)));
        }

        @Override
        public void onStatusChanged(String p, int status, Bundle extras) {}
    }
