// Stand-in for CameraX's MediaSpec: its video spec.
package video.recording.pipeline;

public class p_2 {
    public l1_2 a;
}
