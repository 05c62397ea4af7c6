// Stand-in for MapLibre's OfflineRegionStatus (type only).
package org.maplibre.android.offline;

public class OfflineRegionStatus {
}
