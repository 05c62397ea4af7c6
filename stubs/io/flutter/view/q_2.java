// Stand-in for a Flutter embedding interface that the handler implements; no member is used.
package io.flutter.view;

public interface q_2 {
}
