// Stand-in for CameraX's Observable.Observer.
package k0;

public interface t1_2 {
    void a(Object value);
}
