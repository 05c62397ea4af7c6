// Stand-in for CameraX's process camera provider: its core once attached, its repository, the keys it updates.
package app.camera;

import android.content.Context;

import camera2.CameraCore;

import java.util.Set;

public abstract class CameraProvider {
    public CameraCore core;
    public CameraRepository repository;
    public Set<CameraKey> keys;

    public abstract void prepare();

    public void attach(CameraCore core, Context context) {
        this.core = core;
    }
}
