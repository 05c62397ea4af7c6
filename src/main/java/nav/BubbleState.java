/*
 * Two display states of the overlay: bubble or expanded card.
 */
package nav;

public enum BubbleState {
    Bubble,
    Expanded
}
