/*
 * Relays lifecycle callbacks to a camera repository. Each method annotated with the ON_START,
 * ON_STOP or ON_DESTROY constant passes the owner it receives to the repository's matching
 * handler.
 */
package app.camera;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.s_2;

public final class LifecycleBinder implements r_2 {

    /**
     * Stored with the binder but never read by these methods, which use the owner passed to each
     * callback instead.
     */
    public final s_2 lifecycleOwner;

    public final CameraRepository binder;

    public LifecycleBinder(s_2 lifecycleOwner, CameraRepository binder) {
        this.lifecycleOwner = lifecycleOwner;
        this.binder = binder;
    }

    @c0_2(androidx.lifecycle.l_2.ON_DESTROY)
    public void onDestroy(s_2 lifecycleOwner) {
        this.binder.handleDestroy(lifecycleOwner);
    }

    @c0_2(androidx.lifecycle.l_2.ON_START)
    public void onStart(s_2 lifecycleOwner) {
        this.binder.handleStart(lifecycleOwner);
    }

    @c0_2(androidx.lifecycle.l_2.ON_STOP)
    public void onStop(s_2 lifecycleOwner) {
        this.binder.handleStop(lifecycleOwner);
    }

}
