// Stand-in for the camera plug-in's capture result passed back to Dart.
package app.camera2;

public class CaptureOutcome {
}
