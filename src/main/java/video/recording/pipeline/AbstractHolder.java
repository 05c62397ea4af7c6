/*
 * Keeps a required o_2 owner; a null owner fails construction.
 */
package video.recording.pipeline;

import java.util.Objects;

public abstract class AbstractHolder {
    public final o_2 owner;

    public AbstractHolder(o_2 owner, h_2 sentinel) {
        this.owner = Objects.requireNonNull(owner);
    }

}
