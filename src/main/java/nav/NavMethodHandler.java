/*
 * Dispatches named method calls from a channel into Android actions against the attached main
 * activity. These are overlay permission checks and settings, plus start, show, hide, minimize,
 * update and stop commands sent as intents to the navigation foreground service. The static
 * activity must be set first, or every call answers with a no_activity error. The update call
 * stores a sanitized copy of its map in the shared overlayState field and only signals the service
 * with ACTION_UPDATE, so the data travels through that field rather than in intent extras; stop
 * resets the field to an empty map.
 */
package nav;

import results.MethodResult;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import channels.MethodChannel;
import channels.MethodCall;
import channels.MethodCallHandler;

import ir.vellania.vellania.MainActivity;
import ir.vellania.vellania.nav.NavForegroundService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class NavMethodHandler implements MethodCallHandler {

    public static final NavMethodHandler INSTANCE = new NavMethodHandler();

    public static MethodChannel methodChannel;
    /**
     * Set from outside this class; while null, onMethodCall rejects every call.
     */
    public static MainActivity activity;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Latest snapshot sent with the "update" call, reduced to plain values. */
    public static volatile Object overlayState = MapsKt.emptyMap();

    /**
     * Builds a new map that keeps only entries with String keys. Nested maps are cleaned
     * recursively, while lists and byte arrays pass through unchanged. Numbers, strings, booleans
     * and null are kept, and any other value becomes its toString(). E.g. {"eta": 5, 7: "x",
     * "pos": {"lat": 1.0}} yields {"eta": 5, "pos": {"lat": 1.0}}.
     */
    public static HashMap<String, Object> sanitizeMap(Map<?, ?> src) {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : src.entrySet()) {
            Object key = e.getKey();
            String sk = null;
            if (key instanceof String) {
                sk = (String) key;
            }
            // A non-String key, including null, drops the whole entry.
            if (sk == null) continue;

            Object v = e.getValue();
            Object sv;
            if (v instanceof byte[]) {
                sv = v;
            } else if (v instanceof List<?>) {
                sv = v;
            } else if (v instanceof Map<?, ?>) {
                sv = sanitizeMap((Map<?, ?>) v);
            } else if (v instanceof Number || v instanceof String || v instanceof Boolean || v == null) {
                sv = v;
            } else {
                sv = v.toString();
            }
            out.put(sk, sv);
        }
        return out;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        // The static field is read once, so the null check and every use below see the same
        // instance.
        MainActivity activity = NavMethodHandler.activity;
        if (activity == null) {
            result.error("no_activity", "MainActivity not attached", null);
            return;
        }
        Intent intent;

        switch (call.method) {
            case "openOverlaySettings":
                // The package URI points the overlay permission screen at this app's own entry.
                // Success is answered right away, not when the user returns.
                intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                result.success(null);
                break;

            case "hasOverlayPermission":
                result.success(Settings.canDrawOverlays(activity));
                break;

            case "start": {
                // Missing arguments default to an empty ETA, no overlay and expanded mode; a value
                // of another type fails the cast with ClassCastException.
                String eta = (String) call.argument("etaLabel");
                if (eta == null) eta = "";
                Boolean show = (Boolean) call.argument("showOverlay");
                boolean showOverlay = show != null && show;
                String mode = (String) call.argument("mode");
                if (mode == null) mode = "expanded";

                Intent startIntent = new Intent(activity, NavForegroundService.class)
                        .setAction("ir.vellania.nav.START")
                        .putExtra("eta", eta)
                        .putExtra("showOverlay", showOverlay)
                        .putExtra("mode", mode);
                // From API 26 a service started from the background must be started as a
                // foreground service; the check keeps that API-26 call off older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SystemApis.startForegroundCompat(activity, startIntent);
                } else {
                    activity.startService(startIntent);
                }
                result.success(null);
                break;
            }

            case "showOverlay": {
                String mode = (String) call.argument("mode");
                if (mode == null) mode = "expanded";

                // Without overlay permission the service is not contacted, and false tells the
                // caller nothing was shown.
                if (!Settings.canDrawOverlays(activity)) {
                    result.success(false);
                    break;
                }
                intent = new Intent(activity, NavForegroundService.class)
                        .setAction(NavForegroundService.ACTION_SHOW_OVERLAY)
                        .putExtra("mode", mode);
                activity.startService(intent);
                result.success(true);
                break;
            }

            case "hideOverlay":
                intent = new Intent(activity, NavForegroundService.class)
                        .setAction(NavForegroundService.ACTION_HIDE_OVERLAY);
                activity.startService(intent);
                result.success(null);
                break;

            case "minimize": {
                String mode = (String) call.argument("mode");
                if (mode == null) mode = "expanded";

                // The show request is skipped without permission, but the task still moves to the
                // background either way; the result re-checks permission to report whether a show
                // was requested.
                if (Settings.canDrawOverlays(activity)) {
                    intent = new Intent(activity, NavForegroundService.class)
                            .setAction(NavForegroundService.ACTION_SHOW_OVERLAY)
                            .putExtra("mode", mode);
                    activity.startService(intent);
                }
                // Passing true moves the whole task back even when this activity is not its root.
                activity.moveTaskToBack(true);
                result.success(Settings.canDrawOverlays(activity));
                break;
            }

            case "stop":
                // Cleared before the stop intent, so no snapshot from the stopped session remains
                // in the shared field.
                overlayState = MapsKt.emptyMap();
                intent = new Intent(activity, NavForegroundService.class)
                        .setAction(NavForegroundService.ACTION_STOP);
                activity.startService(intent);
                result.success(null);
                break;

            case "update": {
                Object args = call.arguments;
                Map<?, ?> raw = null;
                // Non-map arguments, including null, leave the snapshot untouched and send
                // nothing, but are still answered with success.
                if (args instanceof Map<?, ?>) {
                    raw = (Map<?, ?>) args;
                }
                if (raw != null) {
                    overlayState = sanitizeMap(raw);
                    intent = new Intent(activity, NavForegroundService.class)
                            .setAction(NavForegroundService.ACTION_UPDATE);
                    activity.startService(intent);
                }
                result.success(null);
                break;
            }

            default:
                // Unknown method names are reported as not implemented rather than as errors.
                result.notImplemented();
        }
    }
}
