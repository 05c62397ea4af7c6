// Stand-in for a CameraX collector of pending surface updates.
package k0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public class e2_2 {
    public final Updates b = new Updates();
    public final Collection e = new LinkedHashSet();

    public static class Updates {
        public List o = new ArrayList();
    }
}
