// Stand-in for a pending surface update, kept in collections only.
package video.recording.pipeline;

public class v0_2 {
}
