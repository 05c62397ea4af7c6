// Stand-in for CameraX's use case: the capture type its config declares.
package app.camera2;

public class CameraUseCase {
    public final grouping.UseCaseType captureType;

    public CameraUseCase(grouping.UseCaseType captureType) {
        this.captureType = captureType;
    }
}
