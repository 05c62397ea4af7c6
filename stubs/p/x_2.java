// Stand-in for CameraX's VideoEncoderSession state names, by state number from 1.
package p;

public final class x_2 {
    public static String q(int state) {
        switch (state) {
            case 1: return "NOT_INITIALIZED";
            case 2: return "INITIALIZING";
            case 3: return "PENDING_RELEASE";
            case 4: return "READY";
            case 5: return "RELEASED";
            default: return "null";
        }
    }
}
