// Stand-in for a stream controller: its active token and update().
package pipeline;

import core.StateToken;

public abstract class StreamController {
    public StateToken activeToken;

    public abstract void update();
}
