// Stand-in for an observable's change listener (type only).
package pipeline;

public class ChangeListener {
}
