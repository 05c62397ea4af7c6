// Stand-in for a MapLibre offline callback that reports an error.
package n8;

public interface o_2 {
    void onError(String error);
}
