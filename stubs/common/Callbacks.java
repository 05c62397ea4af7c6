// Stand-in for the future-callback helpers: deliver a value or a failure to a ResultCallback.
package common;

import app.camera.CameraInstance;

import java.util.concurrent.ExecutionException;

public final class Callbacks {
    public static void deliverSuccess(CameraInstance value, ResultCallback callback)
            throws InterruptedException, ExecutionException {
        callback.onSuccess(value);
    }

    public static void deliverFailure(Exception error, ResultCallback callback) {
        callback.onFailure(error);
    }
}
