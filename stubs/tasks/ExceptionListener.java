// Stand-in for a listener told of a task's exception.
package tasks;

public interface ExceptionListener {
    void onException(Exception e);
}
