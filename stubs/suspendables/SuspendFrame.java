// Stand-in for Kotlin's Continuation of a suspending call, passed through only.
package suspendables;

public interface SuspendFrame {
}
