// Stand-in for AndroidX/CameraX static helpers: dynamic-range resolution, permission check, callback-to-future.
package a;

import android.content.Context;
import android.os.Process;

import java.util.Set;

import o1.i_2;
import o1.l_2;
import o1.n_2;
import video.recording.pipeline.c1_2;

public final class a_2 {

    /** Whether the range can resolve to one in the set: fully specified ones must be in it, others must match one. */
    public static boolean b(e0.f0_2 range, Set candidates) {
        if (range.b()) {
            return candidates.contains(range);
        }
        for (Object o : candidates) {
            e0.f0_2 c = (e0.f0_2) o;
            if ((range.encoding == 0 || range.encoding == c.encoding)
                    && (range.bitDepth == 0 || range.bitDepth == c.bitDepth)) {
                return true;
            }
        }
        return false;
    }

    public static int c(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Makes a completer and its future, and hands the completer to the resolver. */
    public static l_2 p(c1_2 resolver) {
        i_2 completer = new i_2();
        completer.c = new n_2();
        l_2 future = new l_2(completer);
        completer.b = future;
        completer.a = resolver.getClass();
        try {
            Object tag = resolver.a(completer);
            if (tag != null) {
                completer.a = tag;
            }
        } catch (Exception e) {
            future.b(e);
        }
        return future;
    }
}
