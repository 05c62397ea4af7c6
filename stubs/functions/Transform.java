// Stand-in for Kotlin's suspend update function, passed through only.
package functions;

public interface Transform {
}
