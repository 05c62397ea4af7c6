// Stand-in for a queued channel call, made by invoke().
package channels;

public interface QueuedCall {
    void invoke();
}
