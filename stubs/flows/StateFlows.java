// Stand-in for kotlinx's MutableStateFlow(value) factory.
package flows;

public final class StateFlows {
    private StateFlows() {
    }

    public static StateCell create(Object initial) {
        return new StateCell(initial);
    }
}
