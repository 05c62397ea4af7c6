// Stand-in for CameraX's Kotlin logging helpers: debug and warning lines through android.util.Log.
package util;

import android.util.Log;

public final class RangeUtilsKt {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
