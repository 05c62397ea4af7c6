// Stand-in for the empty default list.
package lists;

import java.util.Collections;
import java.util.List;

public final class ListDefaults {
    public static final List EMPTY = Collections.emptyList();

    private ListDefaults() {
    }
}
