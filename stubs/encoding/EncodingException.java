// Stand-in for CameraX's exception for an image that failed to encode.
package encoding;

public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
