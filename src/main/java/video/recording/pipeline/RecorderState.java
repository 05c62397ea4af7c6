package video.recording.pipeline;

import app.camera2.SurfaceRequestWrapper;

import java.util.concurrent.ScheduledFuture;

import surface.SurfaceRequestStatus;

/**
 * State kept for one surface request handed to the recorder.
 */
public final class RecorderState {

        public final recording.VideoRecorder recorder;
        public boolean started;
        public int errorCount = 0;
        public ScheduledFuture<?> timeoutFuture = null;
        public final SurfaceRequestWrapper surfaceRequest;
        public final SurfaceRequestStatus surfaceRequestHolder;
        public final int sequence;

        /**
         * persistentRecording is written onto the recorder's shared field of that name, so the most
         * recently constructed state decides the flag that case 0 of DispatchTask reads.
         */
        public RecorderState(recording.VideoRecorder recorder, SurfaceRequestWrapper surfaceRequest, SurfaceRequestStatus surfaceRequestHolder,
                boolean persistentRecording, int pendingSequence) {
            this.recorder = recorder;
            started = false;
            errorCount = 0;
            timeoutFuture = null;
            this.surfaceRequest = surfaceRequest;
            this.surfaceRequestHolder = surfaceRequestHolder;
            recorder.persistentRecording = persistentRecording;
            sequence = pendingSequence;
        }

}
