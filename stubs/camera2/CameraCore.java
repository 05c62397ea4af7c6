// Stand-in for CameraX's core instance, attached to the camera provider once initialised.
package camera2;

public class CameraCore {
}
