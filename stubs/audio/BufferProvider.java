// Stand-in for the buffer provider an AudioSource writes into: its closed flag.
package audio;

import java.util.concurrent.atomic.AtomicBoolean;

public class BufferProvider {
    public final AtomicBoolean closed = new AtomicBoolean();
}
