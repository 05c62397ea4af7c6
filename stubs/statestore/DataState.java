// Stand-in for DataStore's read data state.
package statestore;

public class DataState extends StoreState {
    public DataState(int version) {
        super(version);
    }
}
