// Stand-in for CameraX's thread check.
package u;

import android.os.Looper;

public final class y_2 {
    public static boolean y() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
