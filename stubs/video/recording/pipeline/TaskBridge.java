// Stand-in for the bridge between a task's dispatcher and its exception listener.
package video.recording.pipeline;

public class TaskBridge {
    public final Object dispatcher;
    public final Object listener;

    public TaskBridge(Object dispatcher, Object listener) {
        this.dispatcher = dispatcher;
        this.listener = listener;
    }
}
