// Stand-in for AndroidX's notification action: a title and the intent it sends.
package q1;

import android.app.PendingIntent;

public final class c_2 {
    public final CharSequence title;
    public final PendingIntent intent;

    public c_2(CharSequence title, PendingIntent intent) {
        this.title = title;
        this.intent = intent;
    }
}
