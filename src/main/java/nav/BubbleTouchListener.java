/*
 * Drags a floating overlay window, snaps it to the nearer side on release, and turns a still tap
 * into an action chosen by the touched view's id. ACTION_DOWN records the raw pointer position and
 * window offset, and each ACTION_MOVE applies the pointer's change from those to the window. The
 * moved flag is set once the pointer strays past a small radius. On ACTION_UP, that flag decides
 * whether the gesture counts as a tap.
 */
package nav;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.camera.TagRunnable;

import overlay.BubbleController;

import ir.vellania.vellania.MainActivity;
import ir.vellania.vellania.R;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class BubbleTouchListener implements View.OnTouchListener {
    public final BubbleController bubble;
    public int initialX;
    public int initialY;
    public int initialParamX;
    public int initialParamY;
    /**
     * Reset on every ACTION_DOWN; once set it stays true for the rest of the gesture, even if the
     * pointer returns to its start.
     */
    public boolean moved;

    public BubbleTouchListener(BubbleController bubble) {
        this.bubble = bubble;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        BubbleController controller = bubble;
        WindowManager.LayoutParams params = controller.layoutParams;
        // Without layout params the overlay is not attached, so the event is declined and left to
        // other handlers.
        if (params == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = MathKt.roundToInt(event.getRawX());
                initialY = MathKt.roundToInt(event.getRawY());
                initialParamX = params.x;
                initialParamY = params.y;
                moved = false;
                {
                    FrameLayout rootView = controller.rootView;
                    // Removes the controller's pending runnable from the root view's queue so it
                    // does not run during this gesture.
                    TagRunnable runnable = controller.pendingAction;
                    if (runnable != null && rootView != null) {
                        rootView.removeCallbacks(runnable);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = MathKt.roundToInt(event.getRawX()) - initialX;
                int dy = MathKt.roundToInt(event.getRawY()) - initialY;
                // Movement beyond 6px counts as a drag rather than a tap
                if (dx * dx + dy * dy > 36) {
                    // Squared distance avoids a square root: dx=4, dy=5 gives 16+25=41 > 36, so
                    // the gesture becomes a drag.
                    moved = true;
                }
                // The window follows even small movements below the threshold; only the tap
                // decision depends on moved.
                params.x = initialParamX + dx;
                params.y = initialParamY + dy;
                {
                    FrameLayout rootView = controller.rootView;
                    if (rootView != null) {
                        controller.windowManager.updateViewLayout(rootView, params);
                        return true;
                    }
                    return true;
                }
            case MotionEvent.ACTION_UP:
                WindowManager.LayoutParams upParams = controller.layoutParams;
                if (upParams != null) {
                    Context ctx = controller.service;
                    int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
                    int half = screenWidth / 2;
                    // Despite its name, centerX is the window's left offset; adding half the view
                    // width gives its midpoint. E.g. screen 1080, half 540, x=400, width 200:
                    // 400+100=500 < 540, so it snaps left to 8dp.
                    int centerX = upParams.x;
                    int width = controller.rootView != null ? controller.rootView.getWidth() : 0;
                    // Snap to the nearer screen edge
                    if (centerX + (width / 2) < half) {
                        upParams.x = controller.dp(8);
                    } else {
                        // Without a root view, 80dp is used as the width when placing the window
                        // 8dp from the right edge.
                        int childW = controller.rootView != null ? controller.rootView.getWidth() : controller.dp(80);
                        upParams.x = (screenWidth - childW) - controller.dp(8);
                    }
                    int screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;
                    // Keeps the window between 48dp from the top and 160dp above the bottom;
                    // coerceIn throws if the screen is shorter than 208dp, since the range would
                    // be empty.
                    upParams.y = RangesKt.coerceIn(
                            upParams.y,
                            controller.dp(48),
                            screenHeight - controller.dp(160));
                    if (controller.rootView != null) {
                        controller.windowManager.updateViewLayout(controller.rootView, upParams);
                    }
                }
                // Only an unmoved gesture is a tap: the bubble root expands, the card root
                // collapses and opens the main activity, and any other view just consumes the
                // event.
                if (!moved) {
                    int id = v.getId();
                    if (id == R.id.nav_bubble_root) {
                        controller.setState(BubbleState.Expanded);
                        return true;
                    } else if (id == R.id.nav_card_root) {
                        controller.collapse();
                        Intent openApp = new Intent(controller.service, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        controller.service.startActivity(openApp);
                        return true;
                    } else {
                        return true;
                    }
                }
                // Reached only after a drag, since every tap path returns above; dragging while
                // expanded dismisses through the controller.
                if (controller.state == BubbleState.Expanded) {
                    controller.onDismissed();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are declined and leave the window wherever
                // the last move put it.
                return false;
        }
    }
}
