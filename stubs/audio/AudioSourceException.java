// Stand-in for CameraX's AudioSourceAccessException: an audio source failure.
package audio;

public class AudioSourceException extends Exception {
}
