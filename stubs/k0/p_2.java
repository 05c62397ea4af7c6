// Stand-in for a CameraX capture callback.
package k0;

public abstract class p_2 {
    public abstract void b(u.h_2 result, p.v_2 value);

    public abstract void c(u.h_2 result, h4.a_2 value);
}
