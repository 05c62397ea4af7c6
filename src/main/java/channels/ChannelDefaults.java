package channels;

import android.app.NotificationChannel;

import nav.SystemApis;

/** Settings every navigation notification channel gets. */
public final class ChannelDefaults {
    public static void apply(NotificationChannel channel) {
        // The trip stays off the lock screen.
        SystemApis.setChannelPrivateVisibility(channel);
    }
}
