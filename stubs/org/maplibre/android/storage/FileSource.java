// Stand-in for MapLibre's FileSource: the shared file source and its activation count.
package org.maplibre.android.storage;

import android.content.Context;

public class FileSource {
    private static FileSource instance;

    public int activations;

    public static synchronized FileSource b(Context context) {
        if (instance == null) {
            instance = new FileSource();
        }
        return instance;
    }

    public synchronized void deactivate() {
        if (activations > 0) {
            activations--;
        }
    }
}
