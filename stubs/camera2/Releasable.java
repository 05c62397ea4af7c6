// Stand-in for a releasable camera resource.
package camera2;

public interface Releasable {
    void release();
}
