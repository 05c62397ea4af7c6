// Stand-in for a MapLibre offline callback that reports an error.
package n8;

public interface a0_2 {
    void onError(String error);
}
