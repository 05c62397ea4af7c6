// Stand-in for the camera plug-in's orientation comparison: two orientations match when equal.
package app.camera2;

public final class Orientations {
    private Orientations() {
    }

    public static boolean matches(int a, int b) {
        return a == b;
    }
}
