// Stand-in for kotlinx's deferred seen from the reading side: its completed value.
package deferreds;

public interface DeferredValue {
    Object getCompletedValue();
}
