// Stand-in for CameraX's Exif data, made from an Exif reader.
package exif;

public class ExifData {
    public final exifio.ExifStreamReader reader;

    public ExifData(exifio.ExifStreamReader reader) {
        this.reader = reader;
    }
}
