// Stand-in for a MapLibre offline listener told of an error message.
package offline;

public interface ErrorListener {
    void onError(String message);
}
