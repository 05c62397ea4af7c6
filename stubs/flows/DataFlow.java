// Stand-in for kotlinx's Flow: collect into a collector.
package flows;

public interface DataFlow {
    Object combine(ValueCollector collector, continuations.Resumable continuation);
}
