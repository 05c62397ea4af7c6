// Stand-in for AndroidX's LiveData Observer.
package androidx.lifecycle;

public interface b0_2 {
}
