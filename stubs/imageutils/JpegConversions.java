// Stand-in for CameraX's YUV-to-JPEG conversion: NV21 from the image planes, compressed by YuvImage for the crop.
package imageutils;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class JpegConversions {
    private JpegConversions() {
    }

    /**
     * rotationDegrees is ignored here, unlike CameraX, which writes it into the JPEG as the Exif
     * orientation.
     */
    public static byte[] yuvToJpeg(app.camera2.CameraImage image, Rect cropRect, int quality, int rotationDegrees) throws encoding.EncodingException {
        int width = image.getWidth();
        int height = image.getHeight();
        app.camera2.CameraImage.Plane[] planes = image.getPlanes();
        byte[] nv21 = new byte[width * height * 3 / 2];
        copyPlane(planes[0], width, height, nv21, 0, 1);
        // NV21 holds V before U, interleaved, after the Y plane.
        copyPlane(planes[2], width / 2, height / 2, nv21, width * height, 2);
        copyPlane(planes[1], width / 2, height / 2, nv21, width * height + 1, 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(cropRect, quality, out)) {
            throw new encoding.EncodingException("YuvImage failed to encode jpeg.");
        }
        return out.toByteArray();
    }

    private static void copyPlane(app.camera2.CameraImage.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[offset + (row * width + col) * step] = buffer.get(row * rowStride + col * pixelStride);
            }
        }
    }
}
