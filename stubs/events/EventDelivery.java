// Stand-in for the posted delivery of one event to its dispatcher.
package events;

import dispatch.Dispatcher;

public final class EventDelivery implements Runnable {
    public final Event event;
    public final Dispatcher dispatcher;

    public EventDelivery(Event event, Dispatcher dispatcher) {
        this.event = event;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.dispatch(event);
    }
}
