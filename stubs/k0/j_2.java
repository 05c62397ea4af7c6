// Stand-in for CameraX's VideoProfileProxy, passed along only.
package k0;

public class j_2 {
}
