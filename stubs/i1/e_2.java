// Stand-in for CameraX's VideoEncoderDataSpace: d is unspecified, f is BT.709.
package i1;

public final class e_2 {
    public static final e_2 d = new e_2();
    public static final e_2 f = new e_2();
}
