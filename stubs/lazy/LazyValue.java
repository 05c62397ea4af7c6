// Stand-in for Kotlin's Lazy: isInitialized() and getValue().
package lazy;

public interface LazyValue {
    boolean isInitialized();

    Object getValue();
}
