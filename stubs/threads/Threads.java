// Stand-in for CameraX's Threads: check() fails off the main thread.
package threads;

import android.os.Looper;

public final class Threads {
    public static void check() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
