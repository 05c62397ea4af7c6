// Stand-in for CameraX's SurfaceRequest: its size, dynamic range, frame rates and surface future.
package app.camera2;

import android.util.Range;
import android.util.Size;

import java.util.concurrent.CompletableFuture;

public class SurfaceRequestWrapper {
    public final Size b;
    public final e0.f0_2 c;
    public final Range d;
    public final Deferred h = new Deferred();

    public SurfaceRequestWrapper(Size b, e0.f0_2 c, Range d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** The surface to be provided; the request is serviced once it is done. */
    public static final class Deferred {
        public final CompletableFuture<Object> l = new CompletableFuture<>();
    }
}
