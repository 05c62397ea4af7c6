/*
 * Handles the finish of an image handle in one of two ways picked by kind: scheduling follow-up
 * work on a capture queue, or releasing one use of a reference-counted image and passing the event
 * on.
 */
package app.camera2;

public final class CompletionHandler implements CloseListener {
    public final int kind;
    public final Object owner;

    public CompletionHandler(int kind, Object owner){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFinished(ImageHandle imageHandle) throws Exception {
        switch (kind) {
            case 0: {
                // The queue comes through a reference that can return null, and in that case
                // nothing is scheduled.
                camera2.CaptureQueue captureQueue = (camera2.CaptureQueue) ((TrackedImage) owner).ownerRef.get();
                if (captureQueue != null) {
                    captureQueue.executor.execute(new app.camera.TagRunnable(7, captureQueue));
                }
                return;
            }
            default: {
                RefCountedImage image = (RefCountedImage) this.owner;
                CloseListener listener;
                synchronized (image.lock) {
                    int remaining = --image.openCount;
                    if (image.closeRequested && remaining == 0) {
                        image.close();
                    }
                    // The listener is read while the lock is held but called after it is released,
                    // so the callback runs without the image lock.
                    listener = image.closeListener;
                }
                if (listener != null) {
                    listener.onFinished(imageHandle);
                }
                return;
            }
        }
    }
}
