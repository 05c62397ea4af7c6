// Stand-in for the camera engine: its lock, closed flag and graph.
package engine;

public class CameraEngine {
    public final Object lock = new Object();
    public boolean closed;
    public CameraGraph graph;
}
