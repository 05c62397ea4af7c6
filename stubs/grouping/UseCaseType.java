// Stand-in for CameraX's use case types named in feature requirements.
package grouping;

public enum UseCaseType {
    PREVIEW,
    VIDEO_CAPTURE,
    IMAGE_ANALYSIS,
    IMAGE_CAPTURE
}
