// Stand-in for the recorder's state holder: the state it holds.
package state;

public class StateHolder {
    public Object state;
}
