// Stand-in for CameraX's camera info: its id and a live state.
package k0;

public interface c0_2 {
    Object i();

    androidx.lifecycle.a0_2 O();
}
