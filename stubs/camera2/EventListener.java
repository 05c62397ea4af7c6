// Stand-in for CameraX's camera event listener interface.
package camera2;

public interface EventListener {
}
