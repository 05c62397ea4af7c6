// Stand-in for DataStore's closed store state.
package statestore;

public class ClosedState extends StoreState {
    public ClosedState(int version) {
        super(version);
    }
}
