// Stand-in for CameraX's unmet feature requirement: the use cases the feature needs.
package resolution;

public class UseCaseRequirement {
    public final String requiredUseCases;
    public final features.Feature feature;

    public UseCaseRequirement(String requiredUseCases, features.Feature feature) {
        this.requiredUseCases = requiredUseCases;
        this.feature = feature;
    }
}
