// Stand-in for the camera device manager: shutdown().
package devices;

public interface DeviceManager {
    void shutdown();
}
