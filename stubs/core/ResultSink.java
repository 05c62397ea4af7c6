// Stand-in for a sink that results are delivered to.
package core;

public interface ResultSink {
    void deliver(Object result);
}
