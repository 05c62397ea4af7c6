// Stand-in for CameraX's VideoSpec, passed along only.
package video.recording.pipeline;

public class l1_2 {
}
