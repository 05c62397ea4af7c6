// Stand-in for CameraX's capture callback wrapper: the callback it forwards to.
package camera2;

public class CaptureListener {
    public Object callback;
}
