// Stand-in for MapLibre's OfflineRegionError (type only).
package org.maplibre.android.offline;

public class OfflineRegionError {
}
