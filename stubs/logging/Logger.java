// Stand-in for CameraX's Logger: tag truncation, the level check, and debug and warning logging.
package logging;

import android.os.Build;
import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static String tagFor(String tag) {
        return Build.VERSION.SDK_INT <= 25 && tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    /**
     * The minimum level is fixed at DEBUG in this stub, while CameraX's Logger lets it be changed.
     */
    public static boolean isLoggable(int level, String tag) {
        return level >= Log.DEBUG || Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        String truncated = tagFor(tag);
        if (isLoggable(Log.DEBUG, truncated)) {
            Log.d(truncated, message);
        }
    }

    public static void warn(String tag, String message) {
        Log.w(tagFor(tag), message);
    }
}
