// Stand-in for the dispatcher that finishes a task for its listener.
package tasks;

public abstract class TaskDispatcher {
    public abstract void finish(ExceptionListener listener, boolean success);
}
