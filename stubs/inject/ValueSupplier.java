// Stand-in for a dependency-injection provider: get() supplies the value.
package inject;

public interface ValueSupplier {
    Object get();
}
