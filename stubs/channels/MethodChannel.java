// Stand-in for the Flutter embedding's channel: kind 1 carries method calls, kind 0 an event stream.
package channels;

import n1.b_2;

public final class MethodChannel {
    public final b_2 messenger;
    public final String name;
    public final int kind;

    public MethodChannel(b_2 messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.kind = kind;
    }

    /** Sets the method call handler; null removes it. */
    public void b(MethodCallHandler handler) {
        messenger.setHandler(name, handler);
    }

    /** Sets the stream handler; null removes it. */
    public void c(b5.h_2 handler) {
        messenger.setHandler(name, handler);
    }

    /** Sends a call to the Dart side. */
    public void invokeMethod(String method, Object arguments) {
        messenger.toDart.add(name + " " + method + " " + arguments);
    }
}
