package ir.vellania.vellania;

import android.os.StatFs;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** StatFs as a device answers it: the free bytes of an existing folder, IllegalArgumentException for a missing one. */
@Implements(StatFs.class)
public class DeviceStatFs {
    private String path;

    @Implementation
    protected void __constructor__(String path) {
        if (!new File(path).exists()) throw new IllegalArgumentException("Invalid path: " + path);
        this.path = path;
    }

    @Implementation
    protected long getAvailableBytes() {
        return new File(path).getUsableSpace();
    }
}
