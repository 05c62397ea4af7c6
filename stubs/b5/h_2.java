// Stand-in for the Flutter embedding's stream handler: D is called when Dart listens, onCancel when it stops.
package b5;

import channels.EventSink;

public interface h_2 {
    void D(Object arguments, EventSink events);

    void onCancel();
}
