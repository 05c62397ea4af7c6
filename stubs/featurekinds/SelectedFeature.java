// Stand-in for CameraX's feature whose use-case needs depend on the selected mode.
package featurekinds;

public interface SelectedFeature extends features.Feature {
}
