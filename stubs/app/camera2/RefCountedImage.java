// Stand-in for CameraX's safe-close image reader: its lock, open image count, close request, listener and close().
package app.camera2;

public class RefCountedImage {
    public final Object lock = new Object();
    public int openCount;
    public boolean closeRequested;
    public CloseListener closeListener;
    public boolean closed;

    public void close() {
        closed = true;
    }
}
