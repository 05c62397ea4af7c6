// Stand-in for CameraX's lifecycle camera, a camera bound to one lifecycle owner.
package app.camera;

public class BoundCamera {
}
