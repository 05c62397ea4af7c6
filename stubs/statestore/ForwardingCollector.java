// Stand-in for kotlinx's collector that forwards each value to the downstream collector.
package statestore;

public class ForwardingCollector {
    public final flows.ValueCollector collector;
    public final int kind;

    public ForwardingCollector(flows.ValueCollector collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }
}
