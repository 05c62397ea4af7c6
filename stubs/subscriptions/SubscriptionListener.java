// Stand-in for a kotlinx subscription's listener; the code only passes it around.
package subscriptions;

public class SubscriptionListener {
}
