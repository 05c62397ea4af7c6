// Stand-in for CameraX's UseCaseUtil.isVideoCapture: the use case's config declares video capture.
package imageutils;

public final class UseCaseChecks {
    private UseCaseChecks() {
    }

    public static boolean isVideoCapture(app.camera2.CameraUseCase useCase) {
        return useCase != null && useCase.captureType == grouping.UseCaseType.VIDEO_CAPTURE;
    }
}
