// Stand-in for DataStore's failed read state.
package statestore;

public class FailedState extends StoreState {
    public FailedState(int version) {
        super(version);
    }
}
