// Stand-in for AndroidX Fragment: its state controller and saved state.
package fragments;

import android.os.Bundle;

public class Page {
    public StateController stateController;
    public Bundle savedState;
}
