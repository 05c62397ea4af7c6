// Stand-in for CameraX's image capture processing request: its id and capture tracker.
package processing;

public class ProcessingRequest {
    public int requestId;
    public CaptureTracker tracker;
}
