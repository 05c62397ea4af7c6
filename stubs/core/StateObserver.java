// Stand-in for an observer told of state updates.
package core;

import executors.ExecutorHolder;

public interface StateObserver {
    void onUpdate(ExecutorHolder holder);
}
