package video.recording.pipeline;

import app.camera2.h2_2;

import java.util.concurrent.ScheduledFuture;

import k0.u2_2;

/**
 * State kept for one surface request handed to the recorder.
 */
public final class RecorderState {

        public final n0_2 recorder;
        public boolean started;
        public int errorCount = 0;
        public ScheduledFuture<?> timeoutFuture = null;
        public final h2_2 surfaceRequest;
        public final u2_2 surfaceRequestHolder;
        public final int sequence;

        /**
         * persistentRecording is written onto the recorder's shared k0_3 field, so the most
         * recently constructed state decides the flag that case 0 of DispatchTask reads.
         */
        public RecorderState(n0_2 recorder, h2_2 surfaceRequest, u2_2 surfaceRequestHolder,
                boolean persistentRecording, int pendingSequence) {
            this.recorder = recorder;
            started = false;
            errorCount = 0;
            timeoutFuture = null;
            this.surfaceRequest = surfaceRequest;
            this.surfaceRequestHolder = surfaceRequestHolder;
            recorder.k0_3 = persistentRecording;
            sequence = pendingSequence;
        }

}
