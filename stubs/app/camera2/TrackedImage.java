// Stand-in for CameraX's image handed out by an image queue: a weak reference to its owner, and close().
package app.camera2;

import java.lang.ref.WeakReference;

public class TrackedImage {
    public final WeakReference ownerRef;
    public boolean closed;

    public TrackedImage(Object owner) {
        ownerRef = new WeakReference<>(owner);
    }

    public void close() {
        closed = true;
    }
}
