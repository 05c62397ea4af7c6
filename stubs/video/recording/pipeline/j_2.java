// Stand-in for CameraX's CapabilitiesByQuality: the profiles a provider offers, by quality.
package video.recording.pipeline;

import java.util.LinkedHashMap;
import java.util.Map;

public class j_2 {
    public final Map<Object, e0.f0_2> a = new LinkedHashMap<>();

    public j_2(d1.b_2 provider, int mode) {
        a.putAll(provider.profiles());
    }
}
