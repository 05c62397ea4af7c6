// Stand-in for an event dispatcher: its handler queue and where delivered events go.
package dispatch;

import android.os.Handler;

import events.Event;

public abstract class Dispatcher {
    public Handler queue;

    public abstract void dispatch(Event event);
}
