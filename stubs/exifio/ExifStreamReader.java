// Stand-in for the Exif reader over an input stream; reads it with the framework's ExifInterface.
package exifio;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class ExifStreamReader {
    public final ExifInterface exif;

    public ExifStreamReader(InputStream in) throws IOException {
        exif = new ExifInterface(in);
    }
}
