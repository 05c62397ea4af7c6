// Stand-in for Kotlin's MathKt: roundToInt of a float.
package maths;

public final class FloatUtils {
    public static int roundToInt(float value) {
        return Math.round(value);
    }
}
