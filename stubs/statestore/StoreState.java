// Stand-in for DataStore's cached state: its version.
package statestore;

public abstract class StoreState {
    public final int version;

    protected StoreState(int version) {
        this.version = version;
    }
}
