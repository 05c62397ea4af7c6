// Stand-in for a render target (output surface) that can be detached.
package rendering;

public interface RenderTarget {
    void detach();
}
