// Stand-in for AndroidX's notification builder: builds a platform Notification from the fields the caller sets.
package q1;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public final class d_2 {
    public final Context context;
    public final String channelId;
    public final Notification o = new Notification();
    public CharSequence e, f;
    public String j;
    public PendingIntent g;
    public final ArrayList<c_2> b = new ArrayList<>();
    public int h;

    public d_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Caps a text at 5120 characters, as notifications do. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    /** Sets or clears a Notification flag. */
    public void c(int flag, boolean on) {
        o.flags = on ? o.flags | flag : o.flags & ~flag;
    }

    /**
     * Only the icon, title, text, category, content intent, priority, actions and flags are
     * carried over, whereas AndroidX's build also applies style, extras, sound and more.
     */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(o.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setCategory(j)
                .setContentIntent(g)
                .setPriority(h);
        for (c_2 action : b) {
            builder.addAction(new Notification.Action.Builder(null, action.title, action.intent).build());
        }
        Notification notification = builder.build();
        notification.flags |= o.flags;
        return notification;
    }
}
