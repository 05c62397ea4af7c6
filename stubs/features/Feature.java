// Stand-in for CameraX's groupable feature: its kind and whether the camera supports it.
package features;

public interface Feature {
    featurekinds.FeatureKind getKind();

    boolean isSupported(app.camera2.SessionSpec sessionSpec, cameracore.CameraDetails cameraDetails);
}
