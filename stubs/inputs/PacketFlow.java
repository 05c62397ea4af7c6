// Stand-in for the flow being collected through a forwarding collector.
package inputs;

public interface PacketFlow {
    Object combine(statestore.ForwardingCollector collector, continuations.Resumable continuation);
}
