// Stand-in for the overlay's close listener, told after the card's collapse button collapses it.
package callbacks;

public interface CloseCallback {
    void onClose();
}
