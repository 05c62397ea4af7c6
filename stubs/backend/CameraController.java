// Stand-in for a camera controller: its pending futures and requests.
package backend;

import java.util.ArrayList;
import java.util.Collection;

import futures.CompletableFuture;

public class CameraController {
    public final Collection<CompletableFuture> pendingFutures = new ArrayList<>();
    public final Collection<Request> pendingRequests = new ArrayList<>();
}
