// Stand-in for a Kotlin string-concatenation helper.
package g5;

public final class u0_2 {
    public static String i(String a, String b, String c) {
        return a + b + c;
    }
}
