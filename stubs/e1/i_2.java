// Stand-in for CameraX's AudioStreamImpl: the AudioRecord, started/released flags, callback and executor.
package e1;

import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicBoolean;

public class i_2 {
    public AudioRecord a;
    public final AtomicBoolean d = new AtomicBoolean();
    public final AtomicBoolean released = new AtomicBoolean();
    public video.recording.pipeline.f0_2 h;
    public o0.j_2 i;
    public h_2 k;

    /** Fails once the stream is released. */
    public void a() {
        z1.d_2.g("AudioStream has been released.", !released.get());
    }
}
