// Stand-in for javax.inject's Provider: get().
package providers;

public interface ValueProvider {
    Object get();
}
