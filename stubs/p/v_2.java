// Stand-in for a camera capture value passed along only.
package p;

public class v_2 {
}
