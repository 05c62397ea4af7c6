// Stand-in for CameraX's buffered audio stream, which wraps the stream g.
package e1;

public class n_2 {
    public i_2 g;
}
