// Stand-in for DataStore: update the value with a transform, and the flow of values.
package statestore;

public interface ValueStore {
    Object update(functions.Transform transform, suspendables.SuspendFrame frame);

    flows.DataFlow getFlowSource();
}
