// Stand-in for CameraX's capture tracker: aborted and started flags.
package processing;

public class CaptureTracker {
    public boolean aborted;
    public boolean started;
}
