// Stand-in for a value passed along only.
package u0;

public class n_2 {
}
