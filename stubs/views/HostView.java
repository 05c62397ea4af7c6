// Stand-in for the Flutter view that hosts the engine's drawing.
package views;

import android.content.Context;
import android.view.View;

public class HostView extends View {
    public HostView(Context context) {
        super(context);
    }
}
