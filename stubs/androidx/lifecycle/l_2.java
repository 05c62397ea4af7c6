// Stand-in for AndroidX's Lifecycle.Event: the events the code sends or handles.
package androidx.lifecycle;

public enum l_2 {
    ON_START,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
