// Stand-in for CameraX's feature group resolution result: resolved or not.
package resolution;

public interface ResolveResult {
}
