// Stand-in for a constructor marker, passed along only.
package video.recording.pipeline;

public class h_2 {
}
