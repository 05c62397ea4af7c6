// Stand-in for CameraX's AudioSource: its state (R8-unboxed enum, ordinal + 1), registry, buffers, stream and amplitude.
package audio;

import backend.ObserverRegistry;

public abstract class AudioSource {
    public int state = 1;
    public ObserverRegistry registry;
    public BufferProvider bufferProvider;
    public AudioStream audioStream;
    public double amplitude;

    public void setRegistry(ObserverRegistry registry) {
        this.registry = registry;
    }

    public void setState(int state) {
        this.state = state;
    }

    public abstract void resetBuffers();
}
