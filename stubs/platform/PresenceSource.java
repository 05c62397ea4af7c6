// Stand-in for the camera presence source: its collecting flag and collection job.
package platform;

import java.util.concurrent.atomic.AtomicBoolean;

import jobs.Cancellable;

public class PresenceSource {
    public final AtomicBoolean collecting = new AtomicBoolean();
    public Cancellable collectionJob;
}
