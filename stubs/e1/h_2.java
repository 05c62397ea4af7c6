// Stand-in for CameraX's API 29 audio recording callback of an audio stream.
package e1;

import android.media.AudioManager;

public class h_2 extends AudioManager.AudioRecordingCallback {
    public final i_2 stream;

    public h_2(i_2 stream) {
        this.stream = stream;
    }
}
