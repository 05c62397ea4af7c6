// Stand-in for AndroidX's LifecycleObserver marker interface.
package androidx.lifecycle;

public interface r_2 {
}
