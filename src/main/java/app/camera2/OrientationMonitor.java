/*
 * Turns device orientation angles into change notifications in one of two modes picked by kind.
 * Kind 0 snaps the angle to one of four rotation values, with dead bands between them, and
 * notifies every registered rotation callback when the value changes. Kind 1 asks its tracker for
 * the current orientation and posts an update to the host's main handler when it differs from the
 * last one seen.
 */
package app.camera2;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationMonitor extends OrientationEventListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onOrientationChanged(int orientation) {
        int rotation;
        switch (kind) {
            case 0:
                if (orientation == ORIENTATION_UNKNOWN) {
                    // Orientation unknown: ignore it.
                    return;
                }

                RotationTracker rotationTracker = (RotationTracker) target;
                int current = rotationTracker.rotation;
                // With no rotation yet (-1), the plain 45-degree sectors are used, so the first
                // reading always yields a value; for example, 100 degrees gives 3.
                if (current == -1) {
                    if (orientation < 0 || orientation >= 45) {
                        if (45 <= orientation && orientation < 135) {
                            rotation = 3;
                        } else if (135 <= orientation && orientation < 225) {
                            rotation = 2;
                        } else if (225 <= orientation && orientation < 315) {
                            rotation = 1;
                        } else {
                            rotation = 0;
                        }
                    } else {
                        rotation = 0;
                    }
                } else if ((orientation >= 0 && orientation < 40) || (320 <= orientation && orientation < 360)) {
                    rotation = 0;
                } else if (50 <= orientation && orientation < 130) {
                    rotation = 3;
                } else if (140 <= orientation && orientation < 220) {
                    rotation = 2;
                } else if (230 <= orientation && orientation < 310) {
                    rotation = 1;
                } else {
                    // 40-49, 130-139, 220-229, 310-319 -> hysteresis band, no change
                    rotation = current;
                }

                if (rotationTracker.rotation != rotation) {
                    rotationTracker.rotation = rotation;
                    Iterable snapshot;

                    // The callbacks are copied while the lock is held and called after it is
                    // released, so they run without the lock and the loop does not see later
                    // changes to the map.
                    synchronized (rotationTracker.lock) {
                        snapshot = kotlin.collections.CollectionsKt.toList(rotationTracker.listeners.values());
                    }

                    for (Object obj : snapshot) {
                        ((RotationCallback) obj).onRotationChanged(rotation);
                    }
                }
                return;

            default:
                plugin.OrientationTracker tracker = (plugin.OrientationTracker) target;
                int newOrientation = tracker.readOrientation();
                int lastOrientation = tracker.lastOrientation;
                plugin.PluginHost host = tracker.host;
                if (!Orientations.matches(newOrientation, lastOrientation)) {
                    host.mainHandler.post(new plugin.OrientationUpdate(host, tracker, newOrientation));
                }
                // The last orientation is recorded on every call, even when nothing was posted.
                tracker.lastOrientation = newOrientation;
        }
    }

    public OrientationMonitor(Context context, RotationTracker rotationTracker) {
        super(context);
        kind = 0;
        target = rotationTracker;
    }

    public OrientationMonitor(plugin.OrientationTracker orientationTracker, Context context) {
        super(context);
        kind = 1;
        target = orientationTracker;
    }
}
