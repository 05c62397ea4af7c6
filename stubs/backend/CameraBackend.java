// Stand-in for the camera pipe backend: its released flag, state cache, presence source and lazy engine.
package backend;

import java.util.concurrent.atomic.AtomicBoolean;

import lazy.LazyValue;

import platform.PresenceSource;
import platform.StateCache;

public class CameraBackend {
    public final AtomicBoolean released = new AtomicBoolean();
    public StateCache stateCache;
    public PresenceSource presenceSource;
    public LazyValue engine;
}
