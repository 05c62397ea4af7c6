/*
 * Callback given the new rotation, 0 to 3, when it changes.
 */
package app.camera2;

public abstract class RotationCallback {
    public abstract void onRotationChanged(int rotation);
}
