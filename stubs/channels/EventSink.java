// Stand-in for the Flutter embedding's sink of an event stream.
package channels;

public interface EventSink {
    void send(Object event);
}
