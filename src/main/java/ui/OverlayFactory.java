package ui;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.vellania.vellania.R;
import ir.vellania.vellania.nav.NavCorridorMapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import nav.BubbleClickListener;
import nav.BubbleLongClickListener;
import nav.BubbleState;
import nav.BubbleTouchListener;

import overlay.BubbleController;

/**
 * Builds the views that a controller puts on screen; kind 10 builds the navigation overlay: the
 * bubble and the expanded card.
 */
public final class OverlayFactory {
    public final int kind;

    public OverlayFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Inflates the root for the given state, with its listeners wired to the controller. The root
     * keeps its layout's size in its layout params.
     */
    public FrameLayout create(BubbleController controller, BubbleState state) {
        LayoutInflater inflater = LayoutInflater.from(controller.service);
        FrameLayout sizer = new FrameLayout(controller.service);
        FrameLayout root;
        if (state == BubbleState.Bubble) {
            root = (FrameLayout) inflater.inflate(R.layout.nav_bubble, sizer, false);
            root.setOnLongClickListener(new BubbleLongClickListener(controller));
        } else {
            root = (FrameLayout) inflater.inflate(R.layout.nav_card, sizer, false);
            root.findViewById(R.id.nav_card_collapse).setOnClickListener(new BubbleClickListener(controller));
            bind(root, controller.mapSnapshot);
        }
        root.setOnTouchListener(new BubbleTouchListener(controller));
        return root;
    }

    /** Shows the overlay state on a card: the ETA label and the route, position and heading. */
    public void bind(FrameLayout card, Map<?, ?> state) {
        Object eta = state.get("etaLabel");
        ((TextView) card.findViewById(R.id.nav_card_eta)).setText(eta instanceof String ? (String) eta : "");

        NavCorridorMapView map = card.findViewById(R.id.nav_card_map);
        List<Pair> route = new ArrayList<>();
        if (state.get("route") instanceof List) {
            for (Object point : (List<?>) state.get("route")) {
                Pair pair = pair(point);
                if (pair != null) route.add(pair);
            }
        }
        map.points = route;
        Pair position = pair(state.get("position"));
        map.currentX = position != null ? ((Number) position.getFirst()).doubleValue() : 0.0;
        map.currentY = position != null ? ((Number) position.getSecond()).doubleValue() : 0.0;
        Object heading = state.get("heading");
        map.heading = heading instanceof Number ? ((Number) heading).doubleValue() : 0.0;
        map.invalidate();
    }

    /** An [x, y] list of numbers as a pair, or null when it is anything else. */
    private static Pair pair(Object value) {
        if (!(value instanceof List) || ((List<?>) value).size() < 2) return null;
        Object x = ((List<?>) value).get(0);
        Object y = ((List<?>) value).get(1);
        return x instanceof Number && y instanceof Number ? new Pair(x, y) : null;
    }
}
