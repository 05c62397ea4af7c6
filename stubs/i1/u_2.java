// Stand-in for a CameraX observable: observers with their executors, and the current value.
package i1;

import java.util.LinkedHashMap;
import java.util.Map;

public class u_2 {
    public final Map k = new LinkedHashMap();
    public d1.c_2 l;
}
