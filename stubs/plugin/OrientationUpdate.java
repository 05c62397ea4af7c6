// Stand-in for the camera plug-in's orientation-change message, posted to the host's main handler.
package plugin;

public class OrientationUpdate implements Runnable {
    public final PluginHost host;
    public final OrientationTracker tracker;
    public final int orientation;

    public OrientationUpdate(PluginHost host, OrientationTracker tracker, int orientation) {
        this.host = host;
        this.tracker = tracker;
        this.orientation = orientation;
    }

    @Override
    public void run() {
    }
}
