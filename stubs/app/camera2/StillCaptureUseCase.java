// Stand-in for CameraX's image capture use case: the locked mode waiting to be restored, the current mode and applying it.
package app.camera2;

import java.util.concurrent.atomic.AtomicReference;

public abstract class StillCaptureUseCase extends CameraUseCase {
    public final AtomicReference pendingMode = new AtomicReference<>();

    public StillCaptureUseCase() {
        super(grouping.UseCaseType.IMAGE_CAPTURE);
    }

    public abstract int currentMode();

    public abstract void applyMode();
}
