// Stand-in for share_plus's chooser receiver: a holds the result it last recorded (the chosen app).
package dev.fluttercommunity.plus.share;

public final class SharePlusPendingIntent {
    public static String a = "";
}
