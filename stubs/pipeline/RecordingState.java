// Stand-in for the recorder's state: its audio amplitude.
package pipeline;

public class RecordingState {
    public double audioAmplitude;
}
