// Stand-in for a future callback: told of the value or the failure.
package common;

public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
