// Stand-in for CameraX's Logger: debug, warning and error lines.
package p;

import android.util.Log;

public final class b_2 {
    public static void g(String tag, String message) {
        Log.d(tag, message);
    }

    public static void T(String tag, String message) {
        Log.w(tag, message);
    }

    public static void m(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
