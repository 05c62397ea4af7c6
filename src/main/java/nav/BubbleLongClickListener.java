/*
 * A long press collapses the bubble and brings the main activity forward from the controller's
 * service context.
 */
package nav;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import overlay.BubbleController;

import ir.vellania.vellania.MainActivity;

public final class BubbleLongClickListener implements View.OnLongClickListener {
    public final BubbleController bubble;

    public BubbleLongClickListener(BubbleController bubble) {
        this.bubble = bubble;
    }

    @Override
    public final boolean onLongClick(View v) {
        bubble.collapse();

        Context ctx = bubble.service;
        // NEW_TASK is required when starting an activity from a service context; REORDER_TO_FRONT
        // and SINGLE_TOP reuse an existing instance instead of stacking another.
        Intent openApp = new Intent(ctx, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ctx.startActivity(openApp);
        // Returning true consumes the press, so no click follows.
        return true;
    }
}
