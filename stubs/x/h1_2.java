// Stand-in for a camera capture value that u.h_2 wraps.
package x;

public class h1_2 {
}
