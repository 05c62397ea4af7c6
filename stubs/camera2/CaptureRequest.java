// Stand-in for CameraX's still-capture request.
package camera2;

public class CaptureRequest {
}
