// Stand-in for MapLibre's OfflineRegion: its file source b, delete flag d, metadata f and finalize().
package org.maplibre.android.offline;

import org.maplibre.android.storage.FileSource;

public class OfflineRegion {
    public FileSource b;
    public boolean d;
    public byte[] f;

    @Override
    public void finalize() {
        // No native peer to release here.
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String message);
    }
}
