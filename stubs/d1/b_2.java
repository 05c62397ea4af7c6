// Stand-in for CameraX's DynamicRangeMatchedEncoderProfilesProvider: a provider's profiles that match one range.
package d1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    public final k0.c1_2 provider;
    public final e0.f0_2 range;

    public b_2(k0.c1_2 provider, e0.f0_2 range) {
        this.provider = provider;
        this.range = range;
    }

    public Map<Object, e0.f0_2> profiles() {
        Map<Object, e0.f0_2> out = new LinkedHashMap<>();
        for (Map.Entry<Object, e0.f0_2> e : provider.profiles.entrySet()) {
            if (a.a_2.b(range, Collections.singleton(e.getValue()))) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
