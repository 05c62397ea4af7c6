// Stand-in for MapLibre's OfflineRegionStatusCallback.
package n8;

import org.maplibre.android.offline.OfflineRegionStatus;

public interface x_2 {
    void onStatus(OfflineRegionStatus status);

    void onError(String error);
}
