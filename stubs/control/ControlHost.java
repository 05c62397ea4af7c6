// Stand-in for CameraX's holder of a camera control delegate.
package control;

public class ControlHost {
    public final ControlDelegate delegate;

    public ControlHost(ControlDelegate delegate) {
        this.delegate = delegate;
    }
}
