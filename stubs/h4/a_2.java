// Stand-in for a camera capture value passed along only.
package h4;

public class a_2 {
}
