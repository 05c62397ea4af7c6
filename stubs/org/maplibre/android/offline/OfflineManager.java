// Stand-in for MapLibre's OfflineManager: its file source a, its context c and its callbacks.
package org.maplibre.android.offline;

import android.content.Context;

import org.maplibre.android.storage.FileSource;

public class OfflineManager {
    public FileSource a;
    public Context c;

    public interface FileSourceCallback {
        void onSuccess();

        void onError(String message);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] regions);

        void onError(String message);
    }
}
