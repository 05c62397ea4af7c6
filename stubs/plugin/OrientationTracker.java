// Stand-in for the camera plug-in's device orientation manager: reads the orientation, keeps the last one and its host.
package plugin;

public abstract class OrientationTracker {
    public int lastOrientation;
    public PluginHost host;

    public abstract int readOrientation();
}
