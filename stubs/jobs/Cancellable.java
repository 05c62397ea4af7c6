// Stand-in for kotlinx's Job: cancel(cause).
package jobs;

import java.util.concurrent.CancellationException;

public interface Cancellable {
    void cancel(CancellationException cause);
}
