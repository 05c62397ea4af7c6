// Stand-in for Kotlin's null and element checks, and the store billing plug-in: no store is reachable here, so every call answers unpaid.
package common;

import channels.MethodCall;
import channels.MethodCallHandler;

import java.util.NoSuchElementException;

import results.MethodResult;

public final class Preconditions implements MethodCallHandler {
    public final int kind;

    public Preconditions(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        result.success(false);
    }

    public static void reportNull(String name) {
        throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException("Collection is empty.");
    }
}
