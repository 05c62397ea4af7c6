// Stand-in for MapLibre's map view, to which runnables are posted.
package org.maplibre.android.maps;

import android.content.Context;
import android.view.View;

public class h0_2 extends View {
    public h0_2(Context context) {
        super(context);
    }
}
