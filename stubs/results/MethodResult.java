// Stand-in for the Flutter embedding's reply to a method call.
package results;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
