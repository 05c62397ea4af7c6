// Stand-in for CameraX's image proxy: its size, planes and close().
package app.camera2;

import java.nio.ByteBuffer;

public interface CameraImage {
    int getWidth();

    int getHeight();

    Plane[] getPlanes();

    void close();

    interface Plane {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
