// Stand-in for CameraX's API 29 AudioRecord helpers: register and unregister a recording callback.
package a3;

import android.media.AudioRecord;

import java.util.concurrent.Executor;

public final class a_2 {
    public static void l(AudioRecord record, e1.h_2 callback) {
        record.unregisterAudioRecordingCallback(callback);
    }

    public static void g(AudioRecord record, o0.j_2 executor, e1.h_2 callback) {
        record.registerAudioRecordingCallback((Executor) executor, callback);
    }
}
