// Stand-in for the recorder's audio source callback: its owner state and error handler.
package callbacks;

import pipeline.ErrorConsumer;
import pipeline.RecordingState;

public class SourceCallback {
    public RecordingState owner;
    public ErrorConsumer errorHandler;
}
