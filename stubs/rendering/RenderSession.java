// Stand-in for CameraX's render session, closed when done.
package rendering;

public interface RenderSession {
    void close();
}
