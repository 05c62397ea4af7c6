// Stand-in for a dispatched event (type only).
package events;

public class Event {
}
