// Stand-in for CameraX's Logger.w: logs a warning.
package diagnostics;

import android.util.Log;

public final class Warnings {
    private Warnings() {
    }

    public static void report(String message) {
        Log.w("Encoder", message);
    }
}
