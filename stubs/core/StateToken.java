// Stand-in for a state token compared by identity (type only).
package core;

public class StateToken {
}
