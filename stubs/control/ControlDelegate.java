// Stand-in for CameraX's camera control delegate: invalidate().
package control;

public interface ControlDelegate {
    void invalidate();
}
