package overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.camera.TagRunnable;

import callbacks.CloseCallback;

import java.util.Map;

import nav.BubbleState;

import ui.OverlayFactory;

/**
 * The navigation overlay drawn over other apps: a small bubble or the expanded card, one window
 * at a time. The card returns to the bubble after 10 s without a touch.
 */
public final class BubbleController {
    /** How long the card stays expanded without a touch. */
    public static final long COLLAPSE_DELAY_MS = 10_000L;

    /** Told when the card's collapse button was pressed. */
    public CloseCallback listener;
    /** The owning service. */
    public Context service;
    public WindowManager windowManager;
    /** The shown window's parameters; null while nothing is shown. */
    public WindowManager.LayoutParams layoutParams;
    /** The shown window's root; null while nothing is shown. */
    public FrameLayout rootView;
    /** The posted return to the bubble while the card shows. */
    public TagRunnable pendingAction;
    public BubbleState state;
    /** The latest overlay state from Dart (etaLabel, route, position, heading). */
    public Map<?, ?> mapSnapshot;
    public OverlayFactory viewFactory;

    /** Shows the overlay in the given state; without the overlay permission nothing is shown. */
    public void show(BubbleState mode) {
        if (!Settings.canDrawOverlays(service)) return;
        if (rootView != null && state == mode) return;
        state = mode;
        attach();
    }

    /** Switches a shown overlay to the given state; while hidden, only records it. */
    public void setState(BubbleState next) {
        if (rootView != null && state == next) return;
        state = next;
        if (rootView != null) attach();
    }

    public void collapse() {
        setState(BubbleState.Bubble);
    }

    /** A drag ended on the card. */
    public void onDismissed() {
        setState(BubbleState.Bubble);
    }

    /** Removes the window. */
    public void cancel() {
        detach();
        layoutParams = null;
    }

    /** Keeps the overlay state and refreshes the card if it shows. */
    public void setNavOverlay(Map<?, ?> overlay) {
        mapSnapshot = overlay;
        if (rootView != null && state == BubbleState.Expanded) {
            viewFactory.bind(rootView, overlay);
        }
    }

    public int dp(int n) {
        return Math.round(n * service.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the shown window (if any) with the view for the current state, at the same height
     * and against the same screen edge.
     */
    private void attach() {
        WindowManager.LayoutParams old = layoutParams;
        int oldWidth = rootView != null ? rootView.getWidth() : 0;
        detach();
        FrameLayout root = viewFactory.create(this, state);
        // The window takes the size the layout gives its root.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                root.getLayoutParams().width, root.getLayoutParams().height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = dp(8);
        params.y = old != null ? old.y : dp(96);
        int screenWidth = service.getResources().getDisplayMetrics().widthPixels;
        if (old != null && old.x + oldWidth / 2 >= screenWidth / 2) {
            params.x = Math.max(0, screenWidth - Math.max(params.width, 0) - dp(8));
        }
        windowManager.addView(root, params);
        rootView = root;
        layoutParams = params;
        if (state == BubbleState.Expanded) {
            pendingAction = new TagRunnable(21, this);
            root.postDelayed(pendingAction, COLLAPSE_DELAY_MS);
        }
    }

    private void detach() {
        if (rootView == null) return;
        if (pendingAction != null) rootView.removeCallbacks(pendingAction);
        pendingAction = null;
        windowManager.removeView(rootView);
        rootView = null;
    }
}
