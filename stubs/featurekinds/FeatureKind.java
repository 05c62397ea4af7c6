// Stand-in for CameraX's feature types, in the order the use-case check switches on.
package featurekinds;

public enum FeatureKind {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT,
    RECORDING_QUALITY
}
