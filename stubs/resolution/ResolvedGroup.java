// Stand-in for CameraX's resolved feature group result.
package resolution;

public class ResolvedGroup implements ResolveResult {
    public final grouping.FeatureGroup group;

    public ResolvedGroup(grouping.FeatureGroup group) {
        this.group = group;
    }
}
