// Stand-in for Kotlin's Function0 as the holder's callback.
package handlers;

public interface Callback {
    void invoke();
}
