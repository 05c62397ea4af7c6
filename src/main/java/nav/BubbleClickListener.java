/*
 * On a tap, collapses the bubble first, then notifies the controller's close callback if one is
 * set.
 */
package nav;

import android.view.View;

import callbacks.CloseCallback;

import overlay.BubbleController;

public final class BubbleClickListener implements View.OnClickListener {
    public final BubbleController bubble;

    public BubbleClickListener(BubbleController bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void onClick(View v) {
        bubble.collapse();
        // A null listener just skips notification; the collapse has already happened.
        CloseCallback listener = bubble.listener;
        if (listener != null) {
            listener.onClose();
        }
    }
}
