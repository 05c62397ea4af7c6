// Stand-in for Kotlin's Continuation, passed through only.
package continuations;

public interface Resumable {
}
