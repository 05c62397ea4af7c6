// Stand-in for a MapLibre offline callback told of success.
package offline;

public interface SuccessCallback {
    void onSuccess();
}
