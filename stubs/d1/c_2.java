// Stand-in for a CameraX observable's current value, passed along only.
package d1;

public class c_2 {
}
