/*
 * Thin static wrappers around platform calls that exist only from API 26: foreground service
 * start, notification channels, audio focus requests, the sRGB color space and autofill
 * importance. NavMethodHandler calls startForegroundCompat only after checking for API 26.
 */
package nav;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.View;

import ir.vellania.vellania.MainActivity;

import views.HostView;

public abstract class SystemApis {
    public static void startForegroundCompat(MainActivity activity, Intent intent) {
        activity.startForegroundService(intent);
    }

    public static NotificationChannel createNavChannel(String name) {
        // Channel id "nav" with low importance, so its notifications make no sound.
        return new NotificationChannel("nav", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void setChannelPrivateVisibility(NotificationChannel c) {
        c.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static NotificationChannel createLocationChannel(String name) {
        // IMPORTANCE_NONE means notifications posted to this channel are not shown.
        return new NotificationChannel("geolocator_channel_01", name, NotificationManager.IMPORTANCE_NONE);
    }

    public static AudioFocusRequest.Builder defaultAudioFocusBuilder() {
        // Transient focus that lets other playback lower its volume instead of stopping.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    public static ColorSpace createSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static AudioFocusRequest.Builder audioFocusBuilder(int focusGain) {
        // The caller picks the focus gain, unlike defaultAudioFocusBuilder.
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static void makeImportantForAutofill(HostView v) {
        v.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void requestAudioFocus(AudioManager manager, AudioFocusRequest request) {
        manager.requestAudioFocus(request);
    }

    public static void abandonFocus(AudioManager manager, AudioFocusRequest request) {
        // Must receive the same request object that was passed to requestAudioFocus for the focus
        // to be released.
        manager.abandonAudioFocusRequest(request);
    }

    public static void noOp() {}

    public static void noOpVoid() {}
}
