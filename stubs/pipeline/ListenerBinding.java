// Stand-in for a listener binding: its holder listener.
package pipeline;

import java.util.function.Consumer;

import video.recording.pipeline.AbstractHolder;

public class ListenerBinding {
    public Consumer<AbstractHolder> listener;
}
