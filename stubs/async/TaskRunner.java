// Stand-in for kotlinx coroutines' runBlocking: runs the block to its end on the calling thread.
package async;

import provider.TaskBlock;

public final class TaskRunner {
    public static void runTask(TaskBlock block) {
        block.run();
    }
}
