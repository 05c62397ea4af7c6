// Stand-in for CameraX's capture request tracker: the request now in progress.
package provider;

public class RequestTracker {
    public Object currentRequest;
}
