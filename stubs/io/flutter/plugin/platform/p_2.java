// Stand-in for the Flutter embedding's platform view part with e(boolean).
package io.flutter.plugin.platform;

public interface p_2 {
    void e(boolean value);
}
