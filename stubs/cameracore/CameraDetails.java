// Stand-in for CameraX's internal camera info.
package cameracore;

public class CameraDetails {
}
