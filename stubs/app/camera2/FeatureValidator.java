// Stand-in for CameraX's feature group validation: every feature needs its use cases in the session.
package app.camera2;

public final class FeatureValidator {
    private FeatureValidator() {
    }

    public static void validate(cameracore.CameraDetails details, SessionSpec spec, grouping.FeatureGroup group) throws configs.UnsupportedConfigException {
        for (Object feature : group.features) {
            resolution.UseCaseRequirement requirement = MultiTaskHandler.checkUseCaseCombination((features.Feature) feature, (java.util.List) spec.useCases);
            if (requirement != null) {
                throw new IllegalArgumentException(requirement.feature + " requires " + requirement.requiredUseCases);
            }
        }
    }
}
