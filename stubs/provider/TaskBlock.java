// Stand-in for a Kotlin suspend block capturing its owner: running it runs the owner's work.
package provider;

import app.camera.TaskOwner;

public final class TaskBlock implements Runnable {
    public final TaskOwner owner;
    public final Object completion;
    public final int kind;

    public TaskBlock(TaskOwner owner, Object completion, int kind) {
        this.owner = owner;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.run();
    }
}
