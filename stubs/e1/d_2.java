// Stand-in for CameraX's AudioSource: its state (from 1: configured, started, released) and callback.
package e1;

import java.util.concurrent.Executor;

public class d_2 {
    public int g = 1;
    public Executor j;
    public a5.c_2 k;
}
