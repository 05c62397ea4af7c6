/*
 * Summarises each satellite status update into one event: visible and used satellite counts,
 * per-constellation counts of seen and used satellites, the mean C/N₀ of the four strongest used
 * satellites, and the raw C/N₀ values of used satellites above 15° elevation. Only satellites used
 * in the fix contribute signal values, and the event goes out through PositioningPlugin.sendEvent.
 */
package app.positioning;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

    /** GNSS constellation status → summary event with usual C/N₀ quality and constellation spread. */
    public final class GnssStatusCallback extends android.location.GnssStatus.Callback {

        @Override
        public void onSatelliteStatusChanged(android.location.GnssStatus status) {
            java.util.ArrayList<Double> allSignals = new java.util.ArrayList<>(); // C/N₀ of used-in-fix satellites
            java.util.ArrayList<Double> highElev = new java.util.ArrayList<>();   // C/N₀ of used sats above 15°
            java.util.HashMap<String, Integer> usedBy = new java.util.HashMap<>();
            java.util.HashMap<String, Integer> seenBy = new java.util.HashMap<>();
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                String name = nameOf(status.getConstellationType(i));
                // A constellation's first satellite starts its count at 1; keys are limited to the
                // names nameOf returns.
                seenBy.put(name, (seenBy.get(name) == null ? 0 : seenBy.get(name)) + 1);
                if (status.usedInFix(i)) {
                    usedBy.put(name, (usedBy.get(name) == null ? 0 : usedBy.get(name)) + 1);
                    double cn0 = status.getCn0DbHz(i);
                    allSignals.add(cn0);
                    // The test is strictly greater, so a satellite at exactly 15° is left out.
                    if (status.getElevationDegrees(i) > 15f) highElev.add(cn0);
                }
            }
            // Sorting descending and then taking four keeps the strongest signals: used C/N₀
            // values of 30, 42, 38, 25, 40 give 42, 40, 38, 30 and cn0Top4 = 37.5. With no used
            // satellites it is null.
            CollectionsKt.sortWith(allSignals, kotlin.comparisons.ComparisonsKt.reverseOrder());
            java.util.List<Double> top = CollectionsKt.take(allSignals, 4);
            PositioningPlugin.sendEvent(MapsKt.mapOf(
                    new Pair("type", "gnss"),
                    new Pair("ern", android.os.SystemClock.elapsedRealtimeNanos()),
                    new Pair("visible", status.getSatelliteCount()),
                    new Pair("used", allSignals.size()),
                    new Pair("cn0Top4", top.isEmpty() ? null : CollectionsKt.averageOfDouble(top)),
                    new Pair("usedByConst", usedBy),
                    new Pair("seenByConst", seenBy),
                    new Pair("cn0HighElev", highElev)));
        }

        /**
         * Maps platform constellation codes to the lowercase keys used in the count maps; any code
         * not listed, including the platform's unknown constellation, becomes "other".
         */
        private static String nameOf(int type) {
            switch (type) {
                case android.location.GnssStatus.CONSTELLATION_GPS: return "gps";
                case android.location.GnssStatus.CONSTELLATION_GLONASS: return "glonass";
                case android.location.GnssStatus.CONSTELLATION_GALILEO: return "galileo";
                case android.location.GnssStatus.CONSTELLATION_BEIDOU: return "beidou";
                case android.location.GnssStatus.CONSTELLATION_QZSS: return "qzss";
                case android.location.GnssStatus.CONSTELLATION_IRNSS: return "irnss";
                case android.location.GnssStatus.CONSTELLATION_SBAS: return "sbas";
                default: return "other";
            }
        }
    }
