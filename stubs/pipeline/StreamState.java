// Stand-in for a stream state delivered to a result sink (type only).
package pipeline;

public class StreamState {
}
