// Stand-in for the CameraX collector subtype handed to the cancel task.
package k0;

public class f2_2 extends e2_2 {
}
