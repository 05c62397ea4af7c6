package share;

import results.MethodResult;

import android.content.Intent;

import channels.ActivityResultListener;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ActivityResultListener that listens for share result from SharePlusPendingIntent
 */
public final class ShareActivityResultListener implements ActivityResultListener {

    /**
     * Stays false until one result has been delivered or a share failure has claimed it.
     * compareAndSet lets only one of those win.
     */
    public AtomicBoolean resultConsumed = new AtomicBoolean(false);

    /**
     * The active result callback for the share operation. This reference is nullified after
     * the result is delivered to ensure one-shot delivery.
     */
    public MethodResult activeCallback;

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code of the share activity
        if (requestCode == 22643) {
            // The value handed to Flutter is whatever SharePlusPendingIntent holds when the
            // activity result arrives.
            String result = SharePlusPendingIntent.a;
            // Prevent multiple results from being delivered for the same share
            if (resultConsumed.compareAndSet(false, true)) {
                MethodResult callback = activeCallback;
                if (callback != null) {
                    callback.success(result);
                    activeCallback = null;
                }
            }
            // The request code is claimed even when the result was already consumed, so no other
            // listener handles it.
            return true;
        }
        return false;
    }
}
