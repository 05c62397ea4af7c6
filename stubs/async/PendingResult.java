// Stand-in for a completed deferred or future: its value.
package async;

public interface PendingResult {
    Object get();
}
