// Stand-in for CameraX's DynamicRange: an encoding and a bit depth, 0 meaning unspecified.
package e0;

public final class f0_2 {
    public final int encoding;
    public final int bitDepth;

    public f0_2(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    /** Fully specified: both encoding and bit depth are set. */
    public boolean b() {
        return encoding != 0 && bitDepth != 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f0_2 && ((f0_2) o).encoding == encoding && ((f0_2) o).bitDepth == bitDepth;
    }

    @Override
    public int hashCode() {
        return encoding * 31 + bitDepth;
    }
}
