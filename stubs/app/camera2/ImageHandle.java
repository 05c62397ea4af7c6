// Stand-in for CameraX's image proxy, handed to close listeners.
package app.camera2;

public class ImageHandle {
}
