// Stand-in for an executor holder passed to state observers (type only).
package executors;

public class ExecutorHolder {
}
