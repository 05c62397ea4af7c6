// Stand-in for the bubble's updater.
package bubble;

public interface BubbleUpdater {
    void update();
}
