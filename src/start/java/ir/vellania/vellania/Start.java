/*
 * Drives the app under Robolectric from a script. Each line either goes to a channel handler
 * registered on the engine's messenger or becomes a simulated permission grant, location fix,
 * sensor reading, network change or notification tap. After every line, settle runs the loopers,
 * delivers started service intents to a single NavForegroundService controller, and prints any new
 * messages to Dart. It also prints the notification and the overlay whenever their description has
 * changed. The instance fields carry this state from line to line: the service controller and its
 * start id, how many Dart messages were printed, and the last printed descriptions.
 */
package ir.vellania.vellania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.positioning.PositioningPlugin;

import channels.MethodCall;
import channels.MethodCallHandler;

import ir.vellania.vellania.nav.NavForegroundService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import results.MethodResult;

/**
 * The start example: launches MainActivity under Robolectric and plays the Dart side from the calls
 * file named by -Dcalls. A line is `CHANNEL METHOD [JSON arguments]` (METHOD `listen` or `cancel` on
 * a stream), or one that stands for the user or the device: `grant PERMISSION`,
 * `overlay-permission true|false`, `location PROVIDER LAT LON [ACCURACY]`,
 * `sensor accelerometer|magnetometer X Y Z`, `network TRANSPORT...|none`, `tap Open|Floating|End`.
 * Every reply, stream event and call to Dart is printed; after each line the service intents the
 * app started are delivered to NavForegroundService, and the notification and overlay are shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceStatFs.class)
public class Start {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<NavForegroundService> service;
    /**
     * The last start id given out; each startCommand gets the next one, starting at 1.
     */
    private int startId;
    /**
     * The index into messenger.toDart of the first message not yet printed.
     */
    private int sentToDart;
    /**
     * The last printed descriptions. print writes a line only when a description differs, so these
     * initial values keep output quiet until something shows.
     */
    private String notification = "none";
    private String overlay = "hidden";

    @Test
    public void run() throws Exception {
        // Both sensors are added before the activity is set up, so every later getDefaultSensor
        // lookup finds them.
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        // Handlers that the engine registered during activity setup are looked up in this
        // messenger by channel name.
        n1.b_2 messenger = activity.get().engine.c.o;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // The line is split into at most three words so that a channel call's JSON arguments
            // stay whole even when they contain spaces. Commands that need more fields split the
            // whole line again.
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "grant":
                    shadowOf(app).grantPermissions(w[1]);
                    break;
                case "overlay-permission":
                    ShadowSettings.setCanDrawOverlays(Boolean.parseBoolean(w[1]));
                    break;
                case "location":
                    // Time passes between fixes on a device; a fix sooner than the request's interval is held back.
                    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
                    location(line.split("\\s+"));
                    break;
                case "sensor":
                    sensor(sensors, line.split("\\s+"));
                    break;
                case "network":
                    network(line.split("\\s+"));
                    break;
                case "tap":
                    tap(w[1]);
                    break;
                default:
                    try {
                        // Any other first word is taken as a channel name. For example, `CH m
                        // {"a":1}` calls method m with a Map argument, and `CH m` passes null. A
                        // line with only one word throws ArrayIndexOutOfBoundsException, which the
                        // catch reports as an error reply.
                        call(messenger, w[0], w[1], w.length > 2 ? plain(new JSONTokener(w[2]).nextValue()) : null);
                    } catch (RuntimeException e) {
                        // Flutter's channel answers a call whose handler throws with an error reply and goes on.
                        System.out.println("< error error: " + e.getMessage());
                    }
            }
            // settle runs after every line, failed calls included, so each effect is printed right
            // after the line that caused it.
            settle(messenger);
        }
    }

    private static void call(n1.b_2 messenger, String channel, String method, Object args) {
        Object handler = messenger.handlers.get(channel);
        // Stream handlers take listen and cancel. Any other method falls through to the
        // MethodCallHandler check, so a handler that is only a stream handler prints "no handler"
        // for it.
        if (handler instanceof b5.h_2 && method.equals("listen")) {
            ((b5.h_2) handler).D(args, event -> System.out.println("~ " + channel + " " + event));
        } else if (handler instanceof b5.h_2 && method.equals("cancel")) {
            ((b5.h_2) handler).onCancel();
        } else if (handler instanceof MethodCallHandler) {
            ((MethodCallHandler) handler).onMethodCall(new MethodCall(method, args), new MethodResult() {
                @Override public void success(Object result) { System.out.println("< " + result); }
                @Override public void error(String code, String message, Object details) {
                    System.out.println("< error " + code + ": " + message);
                }
                @Override public void notImplemented() { System.out.println("< not implemented"); }
            });
        } else {
            System.out.println("< no handler on " + channel);
        }
    }

    /** JSON objects become Maps, arrays Lists, numbers Integer, Long or Double, as Flutter hands them. */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(plain(((JSONArray) json).get(i)));
            return list;
        }
        // JSON null becomes Java null, and strings, booleans and numbers pass through as
        // JSONTokener parsed them.
        return json == JSONObject.NULL ? null : json;
    }

    private void location(String[] w) {
        // The second word is the provider name. For example, `location gps 35.7 51.4 12` gives a
        // gps fix at latitude 35.7, longitude 51.4 with 12 m accuracy, and leaving out the fifth
        // word sets no accuracy.
        Location fix = new Location(w[1]);
        fix.setLatitude(Double.parseDouble(w[2]));
        fix.setLongitude(Double.parseDouble(w[3]));
        if (w.length > 4) fix.setAccuracy(Float.parseFloat(w[4]));
        // Both times come from Robolectric's clocks, which the caller has just advanced by a
        // second, so each fix is newer than the one before.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private static void sensor(SensorManager sensors, String[] w) {
        // Any name other than accelerometer is taken to mean the magnetometer.
        int type = w[1].equals("accelerometer") ? Sensor.TYPE_ACCELEROMETER : Sensor.TYPE_MAGNETIC_FIELD;
        float[] values = {Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])};
        // The event uses the default sensor that run added, so SensorListener sees the right type.
        // Only listeners registered at this moment receive it, so a reading sent before listen is
        // lost.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values)
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    private void network(String[] w) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // `network none` leaves the capabilities empty, meaning no internet. Otherwise INTERNET is
        // added along with one transport for each word.
        if (!w[1].equals("none")) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            List<String> names = List.of("mobile", "wifi", "bluetooth", "ethernet", "vpn");
            for (int i = 1; i < w.length; i++) {
                // The words map by position to the transport constants 0 to 4 (cellular, wifi,
                // bluetooth, ethernet, vpn), and satellite maps to 10. An unknown word passes -1.
                shadowOf(caps).addTransportType(w[i].equals("satellite") ? 10 : names.indexOf(w[i]));
            }
        }
        // Robolectric tells the registered network callbacks.
        shadowOf(cm).setNetworkCapabilities(network, caps);
    }

    private void tap(String title) throws Exception {
        // 3601 is ForegroundStarter.NOTIFICATION_ID. Every action whose title matches is fired,
        // and the service start it causes is delivered in settle.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3601);
        for (Notification.Action action : shown.actions) {
            if (action.title.toString().equals(title)) action.actionIntent.send();
        }
    }

    /** Runs what the loopers hold, delivers started services and prints what changed. */
    private void settle(n1.b_2 messenger) {
        // Three rounds let chained work land within the same line: looper work that starts a
        // service whose start posts more work. Longer chains finish on a later line.
        for (int round = 0; round < 3; round++) {
            // The positioning thread exists only after PositioningPlugin has created it, so its
            // looper is idled only when present.
            if (PositioningPlugin.positioningThread != null) {
                shadowOf(PositioningPlugin.positioningThread.getLooper()).idle();
            }
            ShadowLooper.idleMainLooper();
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                // One controller is created on the first started intent and reused afterwards, as
                // a running service would be. A service that stopped itself is destroyed, and the
                // next intent creates a fresh one.
                if (service == null) service = Robolectric.buildService(NavForegroundService.class).create();
                service.withIntent(started).startCommand(0, ++startId);
                if (shadowOf(service.get()).isStoppedBySelf()) {
                    service.destroy();
                    service = null;
                    System.out.println("service stopped");
                }
            }
            Intent activity;
            while ((activity = shadowOf(app).getNextStartedActivity()) != null) {
                // Activity starts are only printed: by short class name, or by action for an
                // intent without a component.
                System.out.println("activity started: "
                        + (activity.getComponent() != null ? activity.getComponent().getShortClassName() : activity.getAction()));
            }
        }
        while (sentToDart < messenger.toDart.size()) System.out.println("to Dart: " + messenger.toDart.get(sentToDart++));
        print("notification", describeNotification());
        print("overlay", describeOverlay());
    }

    private void print(String what, String now) {
        // Each kind is compared only with its own last value. For example, the overlay prints when
        // it goes from hidden to bubble but not when it stays a bubble.
        if (what.equals("notification") ? !now.equals(notification) : !now.equals(overlay)) {
            System.out.println(what + ": " + now);
        }
        // The new description is always stored, whether or not it was printed.
        if (what.equals("notification")) notification = now; else overlay = now;
    }

    private String describeNotification() {
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3601);
        if (shown == null) return "none";
        List<String> actions = new ArrayList<>();
        if (shown.actions != null) for (Notification.Action action : shown.actions) actions.add(action.title.toString());
        // The description reads title | text | action titles, for example `T | X | [Open, End]`.
        return shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                + shown.extras.getCharSequence(Notification.EXTRA_TEXT) + " | " + actions;
    }

    private String describeOverlay() {
        // Without a service controller there is no overlay window, because the overlay is looked
        // up in the service's WindowManager.
        if (service == null) return "hidden";
        WindowManager wm = service.get().getSystemService(WindowManager.class);
        // The first root with a known id decides the description. For example, a card whose ETA
        // reads 5 min gives `card 5 min`.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (root.getId() == R.id.nav_bubble_root) return "bubble";
            if (root.getId() == R.id.nav_card_root) return "card " + ((TextView) root.findViewById(R.id.nav_card_eta)).getText();
        }
        return "hidden";
    }
}
