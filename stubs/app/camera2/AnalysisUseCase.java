// Stand-in for CameraX's image analysis use case.
package app.camera2;

public class AnalysisUseCase extends CameraUseCase {
    public AnalysisUseCase() {
        super(grouping.UseCaseType.IMAGE_ANALYSIS);
    }
}
