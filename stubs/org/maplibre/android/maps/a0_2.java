// Stand-in for MapLibre's runnable posted to its map view: asks the view to redraw.
package org.maplibre.android.maps;

public final class a0_2 implements Runnable {
    public final int kind;
    public final h0_2 view;

    public a0_2(int kind, h0_2 view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
