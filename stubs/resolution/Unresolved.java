// Stand-in for CameraX's unsupported feature group result.
package resolution;

public final class Unresolved implements ResolveResult {
    public static final Unresolved INSTANCE = new Unresolved();

    private Unresolved() {
    }
}
