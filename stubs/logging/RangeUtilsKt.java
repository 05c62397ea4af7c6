// Stand-in for CameraX's Logger: tag truncation, the level check and debug logging.
package logging;

import android.os.Build;
import android.util.Log;

public final class RangeUtilsKt {
    private RangeUtilsKt() {
    }

    public static String tagFor(String tag) {
        return Build.VERSION.SDK_INT <= 25 && tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static boolean isLoggable(int level, String tag) {
        return level >= Log.DEBUG || Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        String truncated = tagFor(tag);
        if (isLoggable(Log.DEBUG, truncated)) {
            Log.d(truncated, message);
        }
    }
}
