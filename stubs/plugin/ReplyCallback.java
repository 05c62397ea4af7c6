// Stand-in for the camera plug-in's reply callback to Dart: a result or an error.
package plugin;

public interface ReplyCallback {
    void onSuccess(Object result);

    void onError(Throwable error);
}
