// Stand-in for Kotlin's one-argument function type.
package functions;

public interface Function1 {
    Object invoke(Object p);
}
