// Stand-in for CameraX's audio stream task lambda: kind 3 releases the underlying recorder.
package audio;

public final class AudioStreamTask implements Runnable {
    public final AudioStream stream;
    public final int kind;

    public AudioStreamTask(AudioStream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        stream.releaseRecord();
    }
}
