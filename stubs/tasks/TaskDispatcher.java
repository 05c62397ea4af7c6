// Stand-in for the dispatcher that finishes a task for its listener; the default charset.
package tasks;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class TaskDispatcher {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    public abstract void finish(ExceptionListener listener, boolean success);
}
