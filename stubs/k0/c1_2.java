// Stand-in for CameraX's EncoderProfilesProvider: the dynamic range of the profile offered per quality; a is empty.
package k0;

import java.util.LinkedHashMap;
import java.util.Map;

public class c1_2 {
    public static final c1_2 a = new c1_2();

    public final Map<Object, e0.f0_2> profiles = new LinkedHashMap<>();
}
