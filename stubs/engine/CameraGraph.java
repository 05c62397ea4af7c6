// Stand-in for the camera graph: the supplier of its device manager.
package engine;

import devices.DeviceManager;

import java.util.function.Supplier;

public class CameraGraph {
    public Supplier<DeviceManager> manager;
}
