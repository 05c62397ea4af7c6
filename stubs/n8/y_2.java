// Stand-in for MapLibre's MergeOfflineRegionsCallback.
package n8;

import org.maplibre.android.offline.OfflineRegion;

public interface y_2 {
    void onMerge(OfflineRegion[] regions);

    void onError(String error);
}
