// Stand-in for CameraX's session config: its features and use cases.
package app.camera2;

public class SessionSpec {
    public final Object features;
    public final Object useCases;

    public SessionSpec(java.util.Set features, java.util.List useCases) {
        this.features = features;
        this.useCases = useCases;
    }
}
