// Stand-in for MapLibre's CreateOfflineRegionCallback.
package n8;

import org.maplibre.android.offline.OfflineRegion;

public interface e0_2 {
    void onCreate(OfflineRegion region);

    void onError(String error);
}
