// Stand-in for CameraX's encoder surface input.
package i1;

public class x_2 {
}
