// Stand-in for kotlinx's Deferred: the value of a completed computation.
package deferreds;

public interface Deferred {
    Object getCompleted();
}
