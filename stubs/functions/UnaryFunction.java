// Stand-in for a one-argument function.
package functions;

public interface UnaryFunction {
    Object apply(Object p);
}
