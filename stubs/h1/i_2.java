// Stand-in for CameraX's VideoMimeInfo: the mime type and the compatible video profile, if any.
package h1;

public class i_2 {
    public final String a;
    public final k0.j_2 b;

    public i_2(String a, k0.j_2 b) {
        this.a = a;
        this.b = b;
    }
}
