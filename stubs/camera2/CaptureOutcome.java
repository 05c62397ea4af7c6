// Stand-in for a capture outcome delivered to a result sink (type only).
package camera2;

public class CaptureOutcome {
}
