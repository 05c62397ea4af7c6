// Stand-in for the AndroidX fragment manager's callback for a fragment whose view transition ended.
package l2;

public interface q0_2 {
    void c(f_2 fragment);
}
