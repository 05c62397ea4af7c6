// Stand-in for CameraX's preview use case.
package app.camera2;

public class PreviewUseCase extends CameraUseCase {
    public PreviewUseCase() {
        super(grouping.UseCaseType.PREVIEW);
    }
}
