// Stand-in for a refresh task, run by refresh().
package updates;

public interface RefreshTask {
    void refresh();
}
