// Stand-in for CameraX's buffered audio stream: its released flag, its executor and the underlying release.
package audio;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AudioStream {
    public final AtomicBoolean released = new AtomicBoolean();
    public Executor executor;

    public abstract void releaseRecord();
}
