// Stand-in for CameraX's capture session updater.
package camera2;

public interface SessionUpdater {
    void update();
}
