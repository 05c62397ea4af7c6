// Stand-in for CameraX's camera provider instance handed out by its pending result (type only).
package app.camera;

public class CameraInstance {
}
