// Stand-in for CameraX's encoder loop: its stop-requested flag and tick().
package encoding;

public abstract class EncoderLoop {
    public boolean stopRequested;

    public abstract void tick();
}
