// Stand-in for CameraX's AudioStream callback, passed along only.
package video.recording.pipeline;

public class f0_2 {
}
