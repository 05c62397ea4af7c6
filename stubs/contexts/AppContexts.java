// Stand-in for CameraX's ContextUtil: the application context of a context.
package contexts;

import android.content.Context;

public final class AppContexts {
    private AppContexts() {
    }

    public static Context of(Context context) {
        return context.getApplicationContext();
    }
}
