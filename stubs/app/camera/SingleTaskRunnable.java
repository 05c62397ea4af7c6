// Stand-in for CameraX's one-value task lambda: kind 13 reports through its ErrorReporter.
package app.camera;

import backend.ErrorReporter;

public final class SingleTaskRunnable implements Runnable {
    public final int kind;
    public final Object value;

    public SingleTaskRunnable(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind != 13) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        ((ErrorReporter) value).report();
    }
}
