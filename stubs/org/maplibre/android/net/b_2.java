// Stand-in for MapLibre's connectivity receiver: the shared instance and its deactivation, b().
package org.maplibre.android.net;

import android.content.Context;

public class b_2 {
    private static b_2 instance;

    public int activations;

    public static synchronized b_2 c(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public synchronized void b() {
        if (activations > 0) {
            activations--;
        }
    }
}
