// Stand-in for CameraX's image close listener: told when an image handle is finished.
package app.camera2;

public interface CloseListener {
    void onFinished(ImageHandle imageHandle) throws Exception;
}
