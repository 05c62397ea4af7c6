// Stand-in for the camera plug-in's result helpers: answer a reply callback with a value or an error.
package plugin;

public final class Replies {
    private Replies() {
    }

    public static void success(Object result, ReplyCallback callback) {
        callback.onSuccess(result);
    }

    public static void error(Throwable error, ReplyCallback callback) {
        callback.onError(error);
    }
}
