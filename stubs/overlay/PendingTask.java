// Stand-in for a kotlinx task posted to a Handler, which can be removed before it runs.
package overlay;

public abstract class PendingTask implements Runnable {
}
