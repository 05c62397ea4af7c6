// Stand-in for CameraX's camera identifier: a value compared by the camera id it names.
package app.camera2;

public final class CameraIdentifier {
    private final String id;

    public CameraIdentifier(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CameraIdentifier && id.equals(((CameraIdentifier) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "CameraIdentifier{" + id + "}";
    }
}
