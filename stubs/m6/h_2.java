// Stand-in for Kotlin's text helpers: O tells whether a text is empty or only white space.
package m6;

public final class h_2 {
    public static boolean O(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }
}
