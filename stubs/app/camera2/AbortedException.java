// Stand-in for CameraX's exception for an operation canceled before it finished.
package app.camera2;

public class AbortedException extends Exception {
    public AbortedException(String message) {
        super(message);
    }
}
