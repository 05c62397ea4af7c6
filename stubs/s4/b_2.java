// Stand-in for the Flutter Dart executor, which holds the engine's messenger.
package s4;

public final class b_2 {
    public final n1.b_2 o = new n1.b_2();
}
