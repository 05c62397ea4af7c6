// Stand-in for CameraX's EncoderCallback: an encode error, or a numbered event (start, stop, pause).
package i1;

public interface k_2 {
    void z(g_2 error);

    void a(int event);
}
