// Stand-in for a task run once its future succeeds.
package packets;

public interface PendingTask {
    void run();
}
