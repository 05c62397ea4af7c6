// Stand-in for the Flutter embedding's handler of the calls on a method channel.
package channels;

import results.MethodResult;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
