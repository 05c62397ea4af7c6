// Stand-in for CameraX's image capture exception: an error code, a message and the cause.
package app.camera2;

public class CaptureFailedException extends Exception {
    public final int code;

    public CaptureFailedException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
