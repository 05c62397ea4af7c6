/*
 * Bundles many unrelated callbacks behind one class whose integer kind, fixed at construction,
 * selects what each interface method does and how the single target field is cast. Depending on
 * the constructor and kind, target is a reply callback, an encoder core, a state cell, another
 * handler, camera details, a quirk holder or an atomic value. Static helpers classify network
 * transports, check that a feature has the use cases it needs, test keypad characters and turn YUV
 * frames into JPEG packets. Instance methods copy JPEG bytes, resolve feature groups by a
 * backtracking search and merge versioned store states with compare-and-set retries. Each method
 * casts target to its own expected type, so a target of another type throws ClassCastException at
 * that cast.
 */
package app.camera2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.ImageFormat;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiTaskHandler implements futures.ResultCallback, flows.DataFlow, io.flutter.view.q_2, statestore.ValueStore, tasks.ExceptionListener, providers.ValueProvider, channels.MethodCallHandler {
    public final int kind;
    /**
     * Not final, because setDelegate can fill it after construction when a constructor left it
     * null.
     */
    public Object target;

    /**
     * Kind 6 starts target as a state flow seeded with the empty store state; every other kind
     * gets an AtomicInteger at zero.
     */
    public MultiTaskHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                target = flows.StateFlows.create(statestore.EmptyState.INSTANCE);
                return;
            default:
                target = new AtomicInteger(0);
                return;
        }
    }

    /**
     * More than one name can be returned; for example, a VPN over Wi-Fi gives [wifi, vpn], in the
     * order of the checks below. Null capabilities, or capabilities without internet access, give
     * just [none].
     */
    public static ArrayList getNetworkTypes(NetworkCapabilities networkCapabilities) {
        ArrayList types = new ArrayList<>();
        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            types.add("none");
        } else {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                types.add("wifi");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                types.add("ethernet");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                types.add("vpn");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                types.add("mobile");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                types.add("bluetooth");
            }

            // Check for Android 15+ Satellite Transport
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)) {
                types.add("satellite");
            }

            // An internet-capable network whose transports match none of the checks above is
            // reported as other rather than none.
            if (types.isEmpty() && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                types.add("other");
            }
            if (types.isEmpty()) {
                types.add("none");
            }
        }
        return types;
    }

    @Override
    public void onMethodCall(channels.MethodCall methodCall, results.MethodResult methodResult) {
        // Only the check method is answered. Here target is another handler whose own target is
        // the ConnectivityManager, and the reply is the list from getNetworkTypes for the active
        // network.
        if ("check".equals(methodCall.method)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ((MultiTaskHandler) target).target;
            methodResult.success(getNetworkTypes(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
        } else {
            methodResult.notImplemented();
        }
    }

    /**
     * Returns null when the use-case list meets the feature's needs, and otherwise a requirement
     * naming the use cases that must be added. Each of the four scans sets its own flag and stops
     * at its first match.
     */
    public static resolution.UseCaseRequirement checkUseCaseCombination(features.Feature feature, List list) {
        boolean hasStillCapture = false;
        boolean hasPreviewOrVideo = false;
        boolean hasStreamingUseCase = false;
        boolean hasVideoCapture = false;
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((CameraUseCase) it.next()) instanceof StillCaptureUseCase) {
                    hasStillCapture = true;
                    break;
                }
            }
        }
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                CameraUseCase useCase = (CameraUseCase) it.next();
                if ((useCase instanceof PreviewUseCase) || imageutils.UseCaseChecks.isVideoCapture(useCase)) {
                    hasPreviewOrVideo = true;
                    break;
                }
            }
        }
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                CameraUseCase useCase = (CameraUseCase) it.next();
                if ((useCase instanceof PreviewUseCase) || (useCase instanceof AnalysisUseCase) || imageutils.UseCaseChecks.isVideoCapture(useCase)) {
                    hasStreamingUseCase = true;
                    break;
                }
            }
        }
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (imageutils.UseCaseChecks.isVideoCapture((CameraUseCase) it.next())) {
                    hasVideoCapture = true;
                    break;
                }
            }
        }
        // The feature kind's ordinal picks the check: 0 needs preview or video capture, 1 also
        // accepts image analysis, 3 needs still capture and 4 needs video capture. For example, a
        // list holding only an analysis use case passes ordinal 1, but fails ordinal 0 with a
        // requirement that joins the preview and video-capture types with or.
        switch (feature.getKind().ordinal()) {
            case 0:
                if (hasPreviewOrVideo) {
                    return null;
                }
                return new resolution.UseCaseRequirement(grouping.UseCaseType.PREVIEW + " or " + grouping.UseCaseType.VIDEO_CAPTURE, feature);
            case 1:
                if (hasStreamingUseCase) {
                    return null;
                }
                return new resolution.UseCaseRequirement(grouping.UseCaseType.PREVIEW + " or " + grouping.UseCaseType.VIDEO_CAPTURE + " or " + grouping.UseCaseType.IMAGE_ANALYSIS, feature);
            case 2: {
                featurekinds.SelectedFeature selectedFeature = (featurekinds.SelectedFeature) feature;
                throw null;
            }
            case 3:
                if (hasStillCapture) {
                    return null;
                }
                return new resolution.UseCaseRequirement(grouping.UseCaseType.IMAGE_CAPTURE.toString(), feature);
            case 4:
                if (hasVideoCapture) {
                    return null;
                }
                return new resolution.UseCaseRequirement(grouping.UseCaseType.VIDEO_CAPTURE.toString(), feature);
            default:
                plugin.Preconditions.unreachable();
                return null;
        }
    }

    /**
     * Accepts only the twelve keypad characters, the digits 0-9, # and *. Any other code point,
     * such as 'A', gives false.
     */
    public static boolean isDtmfChar(int ch) {
        return ('0' <= ch && ch <= '9') || ch == '#' || ch == '*';
    }

    private final void onFailure(Throwable th) {
    }

    /**
     * Encodes the YUV frame's crop region to JPEG at the requested quality and rotation, then
     * reads Exif back from the encoded bytes. The new packet describes the cropped image, so its
     * size and crop rect start at the origin and take the crop's width and height.
     */
    public static packets.ImagePacket encodeYuvToJpeg(inputs.PacketInput input) throws CaptureFailedException {
        exif.ExifData exifData;
        packets.ImagePacket packet = input.packet;
        CameraImage image = (CameraImage) packet.data;
        Rect rect = packet.cropRect;

        try {
            byte[] jpegBytes = imageutils.JpegConversions.yuvToJpeg(image, rect, input.jpegQuality, packet.rotationDegrees);
            try {
                exifData = new exif.ExifData(new exifio.ExifStreamReader(new ByteArrayInputStream(jpegBytes)));
                Size size = new Size(rect.width(), rect.height());
                Rect fullRect = new Rect(0, 0, rect.width(), rect.height());
                int rotation = packet.rotationDegrees;
                Matrix matrix = packet.transform;
                // The transform is copied before it is translated, so the input packet's matrix is
                // left unchanged. Translating by the negative crop origin maps points into the
                // cropped image; for example, with a crop starting at (100, 50), the point (100,
                // 50) maps to (0, 0).
                Matrix croppedMatrix = new Matrix(matrix);
                croppedMatrix.postTranslate(-rect.left, -rect.top);

                return new packets.ImagePacket(jpegBytes, exifData, ImageFormat.JPEG, size, fullRect, rotation, croppedMatrix, packet.captureResult);
            } catch (IOException e) {
                // Exif read failures use error code 0 and encoding failures use code 1, so callers
                // can tell the two apart.
                throw new CaptureFailedException(0, "Failed to extract Exif from YUV-generated JPEG", e);
            }
        } catch (encoding.EncodingException e2) {
            throw new CaptureFailedException(1, "Failed to encode the image to JPEG.", e2);
        }
    }

    /**
     * Sets the provider that get forwards to. This works only while target is still null, as after
     * the (int, boolean) constructor or the object constructor given null; otherwise it throws
     * IllegalStateException.
     */
    public static void setDelegate(MultiTaskHandler handler, providers.ValueProvider delegate) {
        if (handler.target != null) {
            throw new IllegalStateException();
        }
        handler.target = delegate;
    }

    /**
     * Collects the wrapped packet flow through a forwarding collector. If collection suspends, the
     * suspension marker is passed back unchanged so the coroutine can resume later; otherwise
     * completion is reported as Unit.
     */
    @Override
    public Object combine(flows.ValueCollector collector, continuations.Resumable continuation) {
        Object outcome = ((inputs.PacketFlow) target).combine(new statestore.ForwardingCollector(collector, 0), continuation);

        if (outcome == suspension.SuspendMarker.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Success callback: the kind decides what the result means and where it is delivered.
     */
    @Override
    public void onResult(Object o) {
        switch (kind) {
            case 0: {
                Void ignored = (Void) o;
                return;
            }
            case 2: {
                Void ignored = (Void) o;
                ((packets.PendingTask) target).run();
                return;
            }
            // These kinds carry no value and send an empty success to the reply callback held in
            // target.
            case 7, 8, 9, 11: {
                Void ignored = (Void) o;
                plugin.Replies.success(null, (plugin.ReplyCallback) target);
                return;
            }
            case 10:
                plugin.Replies.success((CaptureOutcome) o, (plugin.ReplyCallback) target);
                return;
            case 12:
                // The Integer result is widened to long before it is sent.
                plugin.Replies.success(((Integer) o).longValue(), (plugin.ReplyCallback) target);
                return;
            case 16: {
                Void ignored = (Void) o;
                return;
            }
            case 17: {
                // Kind 17 receives an acquired encoder buffer and stamps it with the encoder
                // clock. Unless it is already completed, the buffer is marked end-of-stream and
                // submitted. A kind 16 handler wrapping this one is then attached to the buffer's
                // termination future on the encoder executor, which is how onError reaches the
                // core through target.target.
                encoder.EncoderBuffer buffer = (encoder.EncoderBuffer) o;
                encoder.EncoderCore core = (encoder.EncoderCore) target;
                buffer.setTimestamp(core.clock.uptimeUs());
                if (!buffer.completed.get()) {
                    buffer.endOfStream = true;
                    buffer.submit();
                    futures.FutureChains.attachCallback(futures.FutureChains.guard(buffer.terminationFuture), new MultiTaskHandler(16, this), core.executor);
                    return;
                }
                // A buffer that is already completed is only reported as a warning, and nothing is
                // submitted.
                diagnostics.Warnings.report("The buffer is submitted or canceled.");
                return;
            }
            // The default kind finishes the bridge's dispatcher, passing the bridge's listener and
            // true.
            default: {
                Void ignored = (Void) o;
                video.recording.pipeline.TaskBridge bridge = (video.recording.pipeline.TaskBridge) target;
                tasks.TaskDispatcher dispatcher = (tasks.TaskDispatcher) bridge.dispatcher;
                tasks.ExceptionListener listener = (tasks.ExceptionListener) bridge.listener;
                dispatcher.finish(listener, true);
                return;
            }
        }
    }

    /**
     * Forwards to the wrapped store with the transform wrapped in an UpdateTransform, so the
     * result, including any suspension, comes from that store.
     */
    @Override
    public Object update(functions.Transform transform, suspendables.SuspendFrame frame) {
        return ((statestore.ValueStore) target).update(new updates.UpdateTransform(transform, null, 0), frame);
    }

    @Override
    public flows.DataFlow getFlowSource() {
        return ((statestore.ValueStore) this.target).getFlowSource();
    }

    /**
     * The source image is closed on both success and failure, because the returned packet holds
     * only bytes. YUV_420_888 is encoded to JPEG, JPEG and JPEG_R are copied as they are, and any
     * other format throws.
     */
    public Object processImage(Object obj) throws Exception {
        inputs.PacketInput input = (inputs.PacketInput) obj;
        packets.ImagePacket packet = input.packet;
        packets.ImagePacket processed;
        try {
            int format = packet.format;
            if (format == ImageFormat.YUV_420_888) {
                // encodeYuvToJpeg reads the planes of the still-open image, which is why the image
                // is closed only after processing.
                processed = encodeYuvToJpeg(input);
            } else if (format == ImageFormat.JPEG || format == ImageFormat.JPEG_R) {
                processed = extractBytes(input, format);
            } else {
                throw new IllegalArgumentException("Unexpected format: " + format);
            }
        } catch (Throwable th) {
            ((CameraImage) packet.data).close();
            throw th;
        }
        ((CameraImage) packet.data).close();
        return processed;
    }

    public statestore.StoreState getCurrentState() {
        return (statestore.StoreState) ((flows.StateCell) target).read();
    }

    /**
     * Returns the provider's value; if no provider was set, it throws IllegalStateException.
     */
    @Override
    public Object get() {
        providers.ValueProvider provider = (providers.ValueProvider) target;
        if (provider != null) {
            return provider.get();
        }
        throw new IllegalStateException();
    }

    /**
     * Backtracking search over optional candidates. At each index it first tries with
     * candidates[index] and then without it; once the index passes the end, it tests the session's
     * required features plus the chosen ones. Earlier candidates win: with candidates [A, B], the
     * sets tried are {A,B}, {A}, {B} and {} in that order, and the first one that passes is
     * returned. With n candidates, up to 2^n sets are tested.
     */
    public resolution.ResolveResult resolveFeatureGroup(SessionSpec sessionSpec, ArrayList candidates, int index, List chosen) {
        if (index >= candidates.size()) {
            // The union is a set, so a candidate equal to a required feature is counted only once.
            Set featureSet = kotlin.collections.SetsKt.plus((Set) sessionSpec.features, (Iterable) chosen);
            logging.Logger.debug(
                    "DefaultFeatureGroupResolver",
                    "getFeatureListResolvedByPriority: features = " + featureSet + ", useCases = " + ((List) sessionSpec.useCases)
            );
            ArrayList featureKinds = new ArrayList<>(collection.Sizes.sizeOr(featureSet, 10));
            Iterator featureIterator = featureSet.iterator();
            while (featureIterator.hasNext()) {
                featureKinds.add(((features.Feature) featureIterator.next()).getKind());
            }

            // iterate unique types
            Iterator kindIterator = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toSet(featureKinds)).iterator();
            while (kindIterator.hasNext()) {
                featurekinds.FeatureKind featureKind = (featurekinds.FeatureKind) kindIterator.next();

                // count how many features belong to this type
                ArrayList sameKind = new ArrayList<>();
                for (Object element : featureSet) {
                    if (((features.Feature) element).getKind() == featureKind) {
                        sameKind.add(element);
                    }
                }

                // if the type appears more than once, the group cannot be resolved
                if (sameKind.size() > 1) {
                    return resolution.Unresolved.INSTANCE;
                }
            }

            // For this use, target holds the camera details that every support check runs against.
            cameracore.CameraDetails cameraDetails = (cameracore.CameraDetails) target;
            grouping.FeatureGroup featureGroup = new grouping.FeatureGroup(featureSet);

            for (Object element : featureSet) {
                features.Feature feature = (features.Feature) element;
                // Each feature checks its own support against the session and the camera; the
                // first unsupported one rejects the whole set.
                if (!feature.isSupported(sessionSpec, cameraDetails)) {
                    logging.Logger.debug("CameraInfoInternal", feature + " is not supported.");
                    return resolution.Unresolved.INSTANCE;
                }
            }

            try {
                // validate signals an unsupported combination by throwing. Both exception types
                // become Unresolved, so the search moves on to the next set.
                FeatureValidator.validate(cameraDetails, sessionSpec, featureGroup);
            } catch (IllegalArgumentException | configs.UnsupportedConfigException e) {
                String tag = logging.Logger.tagFor("CameraInfoInternal");
                if (logging.Logger.isLoggable(Log.DEBUG, tag)) {
                    Log.d(tag, "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                }
                return resolution.Unresolved.INSTANCE;
            }

            return new resolution.ResolvedGroup(new grouping.FeatureGroup(featureSet));
        }

        // Try with the candidate at this index first, then without it.
        resolution.ResolveResult res =
                resolveFeatureGroup(sessionSpec, candidates, index + 1,
                        kotlin.collections.CollectionsKt.plus(chosen, candidates.get(index)));

        // Any result that is not a ResolvedGroup means this branch failed, so the search retries
        // without the candidate.
        if (res instanceof resolution.ResolvedGroup) {
            return res;
        }

        return resolveFeatureGroup(sessionSpec, candidates, index + 1, chosen);
    }

    public void release() {
        ((control.ControlHost) target).delegate.invalidate();
    }

    /**
     * Copies the first plane's JPEG bytes into a new array. When the quirk is present, a valid
     * segment chain keeps the whole copy. If the chain breaks, the code searches from offset 2 for
     * a start-of-image marker and drops everything before it.
     */
    public packets.ImagePacket extractBytes(inputs.PacketInput input, int format) {
        packets.ImagePacket packet = input.packet;
        quirks.JpegQuirkHolder quirkHolder = (quirks.JpegQuirkHolder) target;
        CameraImage image = (CameraImage) packet.data;
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) quirkHolder.quirk;
        byte[] array;

        if (quirk != null) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            int capacity = buffer.capacity();
            array = new byte[capacity];
            ((Buffer) buffer).rewind();
            buffer.get(array);

            // Walk the JPEG segments until the start-of-scan marker (FF DA).
            int position = 2;
            // Bytes are signed, so -1 is 0xFF and -38 is 0xDA. Each segment length is the
            // big-endian 16-bit value after the marker, and it counts its own two length bytes,
            // hence the extra 2 for the marker. Example: FF E1 00 10 at position 2 moves the
            // position to 2 + 16 + 2 = 20.
            while (position + 4 <= capacity && array[position] == -1 && array[position + 1] != -38) {
                position += (((array[position + 2] & 0xff) << 8) | (array[position + 3] & 0xff)) + 2;
            }
            int start = 0;
            // Running past the end, or finding a byte other than 0xFF where a marker should be,
            // means the header is not a valid segment chain.
            if (position + 4 > capacity || array[position] != -1) {
                // The segment walk failed: look for the start-of-image marker (FF D8) instead.
                start = -1;
                int offset = 2;
                while (offset + 1 < capacity) {
                    if (array[offset] == -1 && array[offset + 1] == -40) {
                        start = offset;
                        break;
                    }
                    offset++;
                }
            }
            // If no marker is found, the whole copy is kept. Otherwise the new array runs from the
            // marker to the buffer limit, which can be shorter than the capacity.
            if (start != -1) {
                array = Arrays.copyOfRange(array, start, buffer.limit());
            }
        } else {
            // Without the quirk, the whole buffer, up to its capacity, is copied as it is.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            array = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(array);
        }
        exif.ExifData exifData = packet.exif;
        // The JPEG packet must already carry Exif; a null value throws NullPointerException here.
        Objects.requireNonNull(exifData);
        return new packets.ImagePacket(array, exifData, format, packet.size, packet.cropRect, packet.rotationDegrees, packet.transform, packet.captureResult);
    }

    /**
     * Merges a new state into the cell with a compare-and-set loop, retrying whenever another
     * thread changed the cell between the read and the write.
     */
    public void updateState(statestore.StoreState newState) {
        flows.StateCell cell = (flows.StateCell) target;
        Object value;
        Object next;
        do {
            value = cell.read();
            statestore.StoreState current = (statestore.StoreState) value;
            next = current;
            // Only a failed, empty or older data state is replaced; a closed state is kept.
            if (next instanceof statestore.FailedState || kotlin.jvm.internal.Intrinsics.areEqual(next, statestore.EmptyState.INSTANCE)) {
                next = newState;
            } else if (next instanceof statestore.DataState) {
                // A data state is replaced only by a strictly newer version; for example, current
                // version 3 accepts version 4 but keeps itself against another version 3.
                if (newState.version > current.version) {
                    next = newState;
                }
            } else if (!(next instanceof statestore.ClosedState)) {
                plugin.Preconditions.unreachable();
                return;
            }
            // Null values are replaced by the shared null marker before compareAndSet, so the
            // comparison uses the marker object rather than null.
            symbols.Marker nullMarker = markers.Markers.NULL_VALUE;
            if (value == null) {
                value = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
        } while (!cell.compareAndSet(value, next));
    }

    /**
     * Failure counterpart of onResult; the same kind numbers decide the type of target.
     */
    @Override
    public void onError(Throwable th) {
        switch (kind) {
            // Kind 0 closes the tracked image in target, so it is not left open after a failure.
            case 0:
                ((TrackedImage) target).close();
                return;
            case 2:
                break;
            case 7, 8, 11:
                plugin.Replies.error(th, (plugin.ReplyCallback) target);
                return;
            case 9, 10, 12:
                // For kinds 9, 10 and 12, an AbortedException becomes a success with no value
                // instead of an error.
                if (th instanceof AbortedException) {
                    plugin.Replies.success(null, (plugin.ReplyCallback) target);
                    return;
                } else {
                    plugin.Replies.error(th, (plugin.ReplyCallback) target);
                    return;
                }
            case 16: {
                // Kind 16 handlers are attached by the kind 17 branch of onResult, so target is
                // that handler and its target is the encoder core.
                encoder.EncoderCore core = (encoder.EncoderCore) ((MultiTaskHandler) target).target;
                // Codec errors are reported with code 1 and their own message; any other failure
                // uses code 0.
                if (th instanceof MediaCodec.CodecException) {
                    MediaCodec.CodecException codecException = (MediaCodec.CodecException) th;
                    core.reportError(1, codecException.getMessage(), codecException);
                    return;
                }
                core.reportError(0, th.getMessage(), th);
                return;
            }
            // Other kinds report a failure to acquire an input buffer to the encoder core in
            // target.
            default:
                ((encoder.EncoderCore) target).reportError(0, "Unable to acquire InputBuffer.", th);
                return;
        }
    }

    /**
     * Takes and clears the pending mode while holding that holder's lock. The mode is reapplied
     * only when it differs from the current one, so a pending value equal to the current mode is
     * simply dropped.
     */
    public void resetSubmittedBuffer() {
        StillCaptureUseCase captureUseCase = (StillCaptureUseCase) target;
        synchronized (captureUseCase.pendingMode) {
            Object pending = captureUseCase.pendingMode.getAndSet(null);
            if (pending == null) {
                return;
            }
            if (((Integer) pending).intValue() != captureUseCase.currentMode()) {
                captureUseCase.applyMode();
            }
        }
    }

    /**
     * Passes the exception on to the listener held by the bridge in target.
     */
    @Override
    public void onException(Exception e) {
        ((tasks.ExceptionListener) ((video.recording.pipeline.TaskBridge) target).listener).onException(e);
    }

    /**
     * Leaves target null, so setDelegate can fill it later.
     */
    public MultiTaskHandler(int kind, boolean isConnected) {
        this.kind = kind;
    }

    public MultiTaskHandler(int kind, Object obj) {
        this.kind = kind;
        target = obj;
    }

    /**
     * Kind 18 holds an AtomicBoolean seeded with the given value.
     */
    public MultiTaskHandler(boolean value) {
        kind = 18;
        target = new AtomicBoolean(value);
    }

    /**
     * Kind 23 wraps the quirk set in the holder that extractBytes reads its JPEG quirk from.
     */
    public MultiTaskHandler(cameracore.QuirkSet quirkSet) {
        kind = 23;
        target = new quirks.JpegQuirkHolder(quirkSet);
    }
}
