// Stand-in for DataStore's not-yet-read state.
package statestore;

public final class EmptyState extends StoreState {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(-1);
    }
}
