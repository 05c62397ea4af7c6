// Stand-in for Guava's FutureCallback: success and failure.
package futures;

public interface ResultCallback {
    void onResult(Object result);

    void onError(Throwable throwable);
}
