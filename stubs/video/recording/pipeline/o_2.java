// Stand-in for the owner a holder keeps.
package video.recording.pipeline;

public class o_2 {
}
