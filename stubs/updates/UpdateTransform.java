// Stand-in for the suspend lambda that wraps an update transform for the delegate store.
package updates;

public class UpdateTransform implements functions.Transform {
    public final functions.Transform transform;
    public final Object continuation;
    public final int label;

    public UpdateTransform(functions.Transform transform, Object continuation, int label) {
        this.transform = transform;
        this.continuation = continuation;
        this.label = label;
    }
}
