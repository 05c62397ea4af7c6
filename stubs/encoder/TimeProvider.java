// Stand-in for CameraX's encoder time provider: the clock in microseconds.
package encoder;

public interface TimeProvider {
    long uptimeUs();
}
