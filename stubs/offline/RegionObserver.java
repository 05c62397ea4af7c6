// Stand-in for MapLibre's OfflineRegionObserver: region errors and status changes.
package offline;

import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

public interface RegionObserver {
    void onError(OfflineRegionError error);

    void onStatusChanged(OfflineRegionStatus status);
}
