// Stand-in for a camera error reporter run on an executor.
package backend;

public interface ErrorReporter {
    void report();
}
