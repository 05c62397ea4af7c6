// Stand-in for a consumer of errors.
package pipeline;

public interface ErrorConsumer {
    void accept(Throwable error);
}
