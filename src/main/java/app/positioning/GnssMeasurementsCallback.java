/*
 * Turns raw GNSS measurement events into summary events that carry an average automatic gain
 * control level, a clock offset and the measurement count. Events are throttled through
 * PositioningPlugin.lastMeasurementNanos, a static timestamp shared with the plugin, so at most
 * one summary goes out per 5 s however often the platform calls back.
 */
package app.positioning;

import android.location.GnssMeasurementsEvent;
import android.os.Build;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

    /** Raw GNSS measurements — throttled to one event per 5 s (AGC level in dB + clock info). */
    public final class GnssMeasurementsCallback extends GnssMeasurementsEvent.Callback {

        @Override
        public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
            long now = android.os.SystemClock.elapsedRealtimeNanos();
            // Events less than 5 s after the last one sent are dropped; with the field starting at
            // 0, the first event passes.
            if (now - PositioningPlugin.lastMeasurementNanos < 5_000_000_000L) return;
            PositioningPlugin.lastMeasurementNanos = now;
            Double agc = null;
            // API 33+ reads event-level AGC entries and API 26–32 reads per-measurement AGC
            // values; below 26, or when no values exist, agcDb stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                java.util.ArrayList<Double> levels = new java.util.ArrayList<>();
                for (android.location.GnssAutomaticGainControl a : event.getGnssAutomaticGainControls()) {
                    levels.add(a.getLevelDb());
                }
                agc = levels.isEmpty() ? null : CollectionsKt.averageOfDouble(levels);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.util.ArrayList<Double> levels = new java.util.ArrayList<>();
                for (android.location.GnssMeasurement m : event.getMeasurements()) {
                    if (m.hasAutomaticGainControlLevelDb()) {
                        levels.add(m.getAutomaticGainControlLevelDb());
                    }
                }
                agc = levels.isEmpty() ? null : CollectionsKt.averageOfDouble(levels);
            }
            android.location.GnssClock clock = event.getClock();
            Long clockOffsetMs = null; // GPS-derived UTC time minus system clock when the full bias is known, else null
            if (clock.hasFullBiasNanos()) {
                double bias = clock.hasBiasNanos() ? clock.getBiasNanos() : 0.0;
                // Subtracting the full bias and the sub-nanosecond bias from the receiver clock
                // gives GPS time in ns; the long cast truncates the fraction of the bias.
                long gpsNanos = clock.getTimeNanos() - clock.getFullBiasNanos() - (long) bias;
                // 18 s is used when the receiver does not report leap seconds.
                int leap = clock.hasLeapSecond() ? clock.getLeapSecond() : 18;
                // GPS epoch (Jan 6, 1980) minus accumulated leap seconds = UTC epoch.
                long utcMs = (gpsNanos / 1_000_000L) + 315_964_800_000L - leap * 1000L;
                // Example: a GPS-derived UTC 1000 ms ahead of currentTimeMillis gives +1000, so a
                // positive value means the system clock lags.
                clockOffsetMs = utcMs - System.currentTimeMillis();
            }
            PositioningPlugin.sendEvent(MapsKt.mapOf(
                    new Pair("type", "meas"),
                    new Pair("ern", now),
                    new Pair("agcDb", agc),
                    new Pair("clockOffsetMs", clockOffsetMs),
                    new Pair("count", event.getMeasurements().size())));
        }
    }
