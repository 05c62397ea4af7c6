// Stand-in for the camera plug-in's host: the main-thread handler its updates are posted to.
package plugin;

import android.os.Handler;

public class PluginHost {
    public Handler mainHandler;
}
