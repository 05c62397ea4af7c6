package app.positioning;

import p5.e_2;

import q5.k_2;
import q5.p_2;
import q5.v_2;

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
                // Every visible satellite is counted per constellation, whether or not it is used
                // in the fix.
                seenBy.put(name, (seenBy.get(name) == null ? 0 : seenBy.get(name)) + 1);
                if (status.usedInFix(i)) {
                    usedBy.put(name, (usedBy.get(name) == null ? 0 : usedBy.get(name)) + 1);
                    double cn0 = status.getCn0DbHz(i);
                    // C/N₀ is collected only for satellites used in the fix, so "used" equals the
                    // size of this list.
                    allSignals.add(cn0);
                    // Strictly above 15°; a satellite at exactly 15° is excluded. This list goes
                    // out in arrival order.
                    if (status.getElevationDegrees(i) > 15f) highElev.add(cn0);
                }
            }
            p_2.R(allSignals, s5.a_2.c);
            java.util.List<Double> top = k_2.l0(allSignals, 4);
            PositioningPlugin.sendEvent(v_2.G(
                    new e_2("type", "gnss"),
                    new e_2("ern", android.os.SystemClock.elapsedRealtimeNanos()),
                    new e_2("visible", status.getSatelliteCount()),
                    new e_2("used", allSignals.size()),
                    new e_2("cn0Top4", top.isEmpty() ? null : k_2.V(top)),
                    new e_2("usedByConst", usedBy),
                    new e_2("seenByConst", seenBy),
                    new e_2("cn0HighElev", highElev)));
        }

        private static String nameOf(int type) {
            switch (type) {
                case android.location.GnssStatus.CONSTELLATION_GPS: return "gps";
                case android.location.GnssStatus.CONSTELLATION_GLONASS: return "glonass";
                case android.location.GnssStatus.CONSTELLATION_GALILEO: return "galileo";
                case android.location.GnssStatus.CONSTELLATION_BEIDOU: return "beidou";
                case android.location.GnssStatus.CONSTELLATION_QZSS: return "qzss";
                case android.location.GnssStatus.CONSTELLATION_IRNSS: return "irnss";
                case android.location.GnssStatus.CONSTELLATION_SBAS: return "sbas";
                // Unlisted constellation types are merged under one "other" key.
                default: return "other";
            }
        }
    }
