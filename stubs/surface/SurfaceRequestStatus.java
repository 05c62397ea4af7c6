// Stand-in for CameraX's timebase handed along with a surface request.
package surface;

public class SurfaceRequestStatus {
}
