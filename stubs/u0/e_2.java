// Stand-in for a CameraX stream owner: the target for stream keys, and the flag choosing a runnable.
package u0;

public class e_2 {
    public Target a;
    public boolean j;

    public interface Target {
        void e(e0.f0_2 key);
    }
}
