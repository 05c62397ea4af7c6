// Stand-in for CameraX's AudioSource as its stop and start steps see it: an ordinal state and a pending stop flag.
package audio;

public abstract class AudioSourceController {
    public int state;
    public boolean pendingStop;

    public void setState(int state) {
        this.state = state;
    }

    public abstract void finish();

    public abstract void proceed();
}
