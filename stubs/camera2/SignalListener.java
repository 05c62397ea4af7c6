// Stand-in for a listener told of sent camera signals.
package camera2;

public interface SignalListener {
    void onSignalSent(Signal signal);
}
