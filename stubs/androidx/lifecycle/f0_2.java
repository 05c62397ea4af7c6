// Stand-in for AndroidX's process lifecycle owner: its registry, resumed/started counts and pause/stop-sent flags.
package androidx.lifecycle;

public class f0_2 {
    public u_2 p;
    public int l;
    public int k;
    public boolean m;
    public boolean n;
}
