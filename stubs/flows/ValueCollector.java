// Stand-in for kotlinx's FlowCollector, passed through only.
package flows;

public interface ValueCollector {
}
