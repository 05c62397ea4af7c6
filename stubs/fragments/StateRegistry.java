// Stand-in for AndroidX's saved state registry, restored from a Bundle.
package fragments;

import android.os.Bundle;

public interface StateRegistry {
    void restore(Bundle savedState);
}
