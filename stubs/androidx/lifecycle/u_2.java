// Stand-in for AndroidX's LifecycleRegistry: handleLifecycleEvent.
package androidx.lifecycle;

public interface u_2 {
    void e(l_2 event);
}
