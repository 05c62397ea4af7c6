/*
 * Covers several separate behaviours that MultiTaskHandler takes on through its constructors.
 * These are byte extraction and encoding for image packets, use case checks, feature group
 * resolution, a state replacement rule, a set-once delegate, and encoder end-of-stream and error
 * reporting. Img serves as a 4x4 image whose three planes share one buffer, and F is a feature
 * with a fixed kind and support answer, so each input is fully controlled. Core records reported
 * errors so they can be compared in one check.
 */
package app.camera2;

import static org.junit.Assert.*;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Size;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import featurekinds.FeatureKind;
import java.nio.ByteBuffer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskHandlerTest {
    /**
     * One object acts as the image and as every plane, with row stride 4 and pixel stride 1. close
     * only sets the flag that the tests read.
     */
    static class Img implements CameraImage, CameraImage.Plane {
        final ByteBuffer buf;
        boolean closed;
        Img(byte[] b) { buf = ByteBuffer.wrap(b); }
        public int getWidth() { return 4; }
        public int getHeight() { return 4; }
        public CameraImage.Plane[] getPlanes() { return new CameraImage.Plane[] {this, this, this}; }
        public void close() { closed = true; }
        public ByteBuffer getBuffer() { return buf; }
        public int getRowStride() { return 4; }
        public int getPixelStride() { return 1; }
    }

    static class F implements features.Feature {
        final FeatureKind kind;
        final boolean supported;
        F(FeatureKind kind, boolean supported) { this.kind = kind; this.supported = supported; }
        public FeatureKind getKind() { return kind; }
        public boolean isSupported(SessionSpec s, cameracore.CameraDetails d) { return supported; }
    }

    /**
     * Wraps the image in a 4x4 packet with rect (1,1)-(3,3) and rotation 0, runs processImage with
     * the value 90, and returns the resulting packet.
     */
    static Object process(List quirks, Img img, int format) throws Exception {
        packets.ImagePacket p = new packets.ImagePacket(img, new exif.ExifData(null), format, new Size(4, 4), new Rect(1, 1, 3, 3), 0, new Matrix(), null);
        return new MultiTaskHandler(new cameracore.QuirkSet(quirks)).processImage(new inputs.PacketInput(p, 90));
    }

    @Test
    public void extractBytesTrimsBeforeJpegStartOnlyWithQuirk() throws Exception {
        byte[] raw = {1, 2, 3, -1, -40, -1, -38, 7};
        Img img = new Img(raw);
        // With the quirk, bytes before FF D8 (-1, -40) are dropped: the three leading bytes go and
        // five remain. The image is closed after extraction.
        byte[] out = (byte[]) ((packets.ImagePacket) process(List.of(new IncorrectJpegMetadataQuirk()), img, 256)).data;
        assertArrayEquals(new byte[] {-1, -40, -1, -38, 7}, out);
        assertTrue(img.closed);
        // Without the quirk, and with format 4101, the buffer is returned whole.
        out = (byte[]) ((packets.ImagePacket) process(List.of(), new Img(raw), 4101)).data;
        assertArrayEquals(raw, out);
        // No FF D8 and a last byte of FF: left untrimmed.
        byte[] noStart = {0x12, 0x34, 0x56, -1};
        out = (byte[]) ((packets.ImagePacket) process(List.of(new IncorrectJpegMetadataQuirk()), new Img(noStart), 256)).data;
        assertArrayEquals(noStart, out);
    }

    @Test
    public void encodeYuvFailureAndUnknownFormatCloseImage() throws Exception {
        // Robolectric's YuvImage.compressToJpeg does not encode (returns false), so only the failure path runs here.
        Img img = new Img(new byte[16]);
        try {
            // The failed encode comes out as CaptureFailedException with code 1, wrapping an
            // EncodingException, and the image is still closed.
            process(List.of(), img, 35);
            fail();
        } catch (CaptureFailedException e) {
            assertEquals(1, e.code);
            assertTrue(e.getCause() instanceof encoding.EncodingException);
        }
        assertTrue(img.closed);
        // Format 17 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> process(List.of(), new Img(new byte[16]), 17));
    }

    @Test
    public void checkUseCaseCombinationPerKind() {
        List analysis = List.of(new AnalysisUseCase());
        List video = List.of(new CameraUseCase(grouping.UseCaseType.VIDEO_CAPTURE));
        // The array is indexed by kind ordinal and holds the required use case text expected for
        // an analysis-only list, where null means the combination passes. Index 2 is never read.
        String[] need = {"PREVIEW or VIDEO_CAPTURE", null, null, "IMAGE_CAPTURE", "VIDEO_CAPTURE"};
        for (int k : new int[] {0, 1, 3, 4}) {
            F f = new F(FeatureKind.values()[k], true);
            resolution.UseCaseRequirement r = MultiTaskHandler.checkUseCaseCombination(f, analysis);
            assertEquals(need[k], r == null ? null : r.requiredUseCases);
            // A returned requirement carries the feature that failed the check.
            assertSame(r == null ? null : f, r == null ? null : r.feature);
        }
        // A video capture use case satisfies both dynamic range and recording quality.
        assertNull(MultiTaskHandler.checkUseCaseCombination(new F(FeatureKind.DYNAMIC_RANGE, true), video));
        assertNull(MultiTaskHandler.checkUseCaseCombination(new F(FeatureKind.RECORDING_QUALITY, true), video));
        // With no use cases at all, fps range reports the wider three-way requirement.
        assertEquals("PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS",
                MultiTaskHandler.checkUseCaseCombination(new F(FeatureKind.FPS_RANGE, true), List.of()).requiredUseCases);
    }

    @Test
    public void resolveFeatureGroupTriesInOrderAndRefusesTwoOfOneKind() {
        MultiTaskHandler h = new MultiTaskHandler(0, new cameracore.CameraDetails());
        SessionSpec spec = new SessionSpec(Set.of(), List.of(new PreviewUseCase()));
        F a = new F(FeatureKind.DYNAMIC_RANGE, false);
        F b1 = new F(FeatureKind.FPS_RANGE, true);
        F b2 = new F(FeatureKind.FPS_RANGE, true);
        F c = new F(FeatureKind.IMAGE_FORMAT, true);
        // a is unsupported and b1 and b2 share a kind, so the resolved group holds only b1, the
        // first supported feature of that kind.
        resolution.ResolveResult r = h.resolveFeatureGroup(spec, new ArrayList<>(List.of(a, b1, b2)), 0, List.of());
        assertEquals(Set.of(b1), ((resolution.ResolvedGroup) r).group.features);
        // c needs an image capture use case, so the validation fails and the group without it wins.
        r = h.resolveFeatureGroup(spec, new ArrayList<>(List.of(c, b2)), 0, List.of());
        assertEquals(Set.of(b2), ((resolution.ResolvedGroup) r).group.features);
        // An empty feature list, with b1 and b2 in the last argument, gives the Unresolved
        // singleton.
        assertSame(resolution.Unresolved.INSTANCE, h.resolveFeatureGroup(spec, new ArrayList<>(), 0, List.of(b1, b2)));
    }

    @Test
    public void updateStateReplacesOnlyFailedEmptyOrOlderData() {
        MultiTaskHandler h = new MultiTaskHandler(6);
        assertSame(statestore.EmptyState.INSTANCE, h.getCurrentState());
        statestore.StoreState failed = new statestore.FailedState(5), d0 = new statestore.DataState(0),
                d1 = new statestore.DataState(1), closed = new statestore.ClosedState(2);
        // Failed replaces the initial empty state, and data replaces failed.
        h.updateState(failed);
        assertSame(failed, h.getCurrentState());
        h.updateState(d0);
        assertSame(d0, h.getCurrentState());
        // A new DataState with the same value 0 is not taken, so the original d0 instance stays.
        h.updateState(new statestore.DataState(0));
        assertSame(d0, h.getCurrentState());
        // A higher value replaces the current data.
        h.updateState(d1);
        assertSame(d1, h.getCurrentState());
        h.updateState(closed);
        // Once closed, even DataState(9) is ignored.
        h.updateState(new statestore.DataState(9));
        assertSame(closed, h.getCurrentState());
    }

    @Test
    public void setDelegateOnce() {
        MultiTaskHandler h = new MultiTaskHandler(0, (Object) null);
        // get throws until a delegate is set. setDelegate works once, and a second call throws.
        assertThrows(IllegalStateException.class, h::get);
        MultiTaskHandler.setDelegate(h, () -> "v");
        assertEquals("v", h.get());
        assertThrows(IllegalStateException.class, () -> MultiTaskHandler.setDelegate(h, () -> "w"));
    }

    /**
     * The clock is fixed at 42 and the executor runs inline, so timestamps are known and callbacks
     * finish before the asserts. Each report adds three list entries.
     */
    static class Core extends encoder.EncoderCore {
        final List<Object> errors = new ArrayList<>();
        Core() { super(() -> 42L, Runnable::run); }
        public void reportError(int error, String message, Throwable t) { errors.addAll(List.of(error, message, t)); }
    }

    @Test
    public void encoderEndOfStreamAndErrors() throws Exception {
        Core core = new Core();
        encoder.EncoderBuffer buf = new encoder.EncoderBuffer();
        // Kind 17 on a new buffer stamps 42, marks end of stream, sets completed and finishes the
        // termination future.
        new MultiTaskHandler(17, core).onResult(buf);
        assertEquals(42L, buf.timestampUs);
        assertTrue(buf.endOfStream && buf.completed.get() && buf.terminationFuture.isDone());
        encoder.EncoderBuffer done = new encoder.EncoderBuffer();
        done.completed.set(true);
        // A buffer that is already completed is left unmarked, and no error is reported.
        new MultiTaskHandler(17, core).onResult(done);
        assertFalse(done.endOfStream);
        assertTrue(core.errors.isEmpty());

        // CodecException has no public constructor, so reflection builds one for the error path.
        java.lang.reflect.Constructor<MediaCodec.CodecException> ctor =
                MediaCodec.CodecException.class.getDeclaredConstructor(int.class, int.class, String.class);
        ctor.setAccessible(true);
        MediaCodec.CodecException codec = ctor.newInstance(0, 0, "codec");
        RuntimeException other = new RuntimeException("other");
        // Kind 16 wraps kind 17. A CodecException is reported with code 1 and its own message, and
        // other exceptions with code 0. Kind 3 reports code 0 with a fixed input buffer message.
        MultiTaskHandler eos = new MultiTaskHandler(16, new MultiTaskHandler(17, core));
        eos.onError(codec);
        eos.onError(other);
        new MultiTaskHandler(3, core).onError(other);
        assertEquals(List.of(1, "codec", codec, 0, "other", other, 0, "Unable to acquire InputBuffer.", other), core.errors);
    }
}
