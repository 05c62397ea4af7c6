// Stand-in for an observable (an ObservableBase).
package core;

public class Observable extends ObservableBase {
}
