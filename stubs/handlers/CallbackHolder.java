// Stand-in for a holder of a no-argument callback.
package handlers;

public class CallbackHolder {
    public Callback callback;
}
