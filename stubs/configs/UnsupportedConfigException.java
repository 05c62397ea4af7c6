// Stand-in for CameraX's checked exception for a configuration the camera can't run.
package configs;

public class UnsupportedConfigException extends Exception {
    public UnsupportedConfigException(String message) {
        super(message);
    }
}
