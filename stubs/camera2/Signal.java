// Stand-in for a camera signal (type only).
package camera2;

public class Signal {
}
