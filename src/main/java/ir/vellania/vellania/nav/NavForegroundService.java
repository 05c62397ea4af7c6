/*
 * Runs navigation as a foreground service and dispatches on the action of each start intent.
 * onCreate sets up the notification channel on API 26 and later and builds one BubbleController
 * that holds the window manager, state and map snapshot. Later intents update, show or hide the
 * overlay through that controller, post end-of-navigation work to NavMethodHandler's main handler,
 * or stop the service. Overlay data is not passed in the intent: the update action reads it from
 * NavMethodHandler.overlayState. Any missing or unknown action starts or refreshes the foreground
 * notification. onDestroy cancels the overlay and drops the controller.
 */
package ir.vellania.vellania.nav;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import channels.ChannelDefaults;

import ir.vellania.vellania.MainActivity;
import ir.vellania.vellania.R;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import nav.BubbleState;
import nav.NavMethodHandler;
import nav.SystemApis;

import overlay.BubbleController;

import q1.c_2;
import q1.d_2;

import service.ForegroundStarter;

import ui.OverlayFactory;

import video.recording.pipeline.ClosureRunnable;

/**
 * Foreground service that keeps navigation running with a persistent notification and
 * owns the {@link BubbleController} that draws the navigation panel over other apps.
 */
public final class NavForegroundService extends Service {

    /**
     * onStartCommand matches these action strings; any other action, or none, goes to the default
     * branch.
     */
    public static final String ACTION_UPDATE = "ir.vellania.nav.UPDATE";
    public static final String ACTION_STOP = "ir.vellania.nav.STOP";
    public static final String ACTION_END_NAV = "ir.vellania.nav.END_NAV";
    public static final String ACTION_SHOW_OVERLAY = "ir.vellania.nav.SHOW_OVERLAY";
    public static final String ACTION_HIDE_OVERLAY = "ir.vellania.nav.HIDE_OVERLAY";
    public static final String ACTION_OPEN_APP = "ir.vellania.nav.OPEN_APP";

    /**
     * Used by startForeground before API 29 and by the update action's notify, so an update
     * replaces the same notification.
     */
    private static final int NOTIFICATION_ID = 3601;

    public BubbleController overlayController;
    /**
     * Holds the last ETA shown; an update with empty overlay state leaves it as it was.
     */
    public String etaText = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            SystemApis.noOp();
            NotificationChannel ch = SystemApis.createNavChannel(getString(R.string.nav_notif_channel));
            ch.setDescription(getString(R.string.nav_notif_channel_desc));
            ChannelDefaults.apply(ch);
            nm.createNotificationChannel(ch);
        }

        BubbleController controller = new BubbleController();
        controller.service = this;
        controller.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The controller starts Expanded with an empty snapshot until the first update delivers
        // data.
        controller.state = BubbleState.Expanded;
        controller.mapSnapshot = MapsKt.emptyMap();
        controller.viewFactory = new OverlayFactory(10);
        overlayController = controller;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android can restart a START_STICKY service with a null intent; that becomes "" and takes
        // the default branch, which rebuilds the notification with an empty ETA.
        String action = intent != null ? intent.getAction() : null;

        if (action == null) action = "";
        switch (action) {
          case ACTION_STOP: // Kill the foreground service.
            if (overlayController != null) overlayController.cancel();
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            // START_NOT_STICKY keeps the system from recreating the service after this explicit
            // stop.
            return START_NOT_STICKY;
          case ACTION_END_NAV:
            NavMethodHandler.mainHandler.post(new ClosureRunnable(5));
            // The service stays alive here; stopping is left to ACTION_STOP.
            return START_STICKY;
          case ACTION_UPDATE: { // Refresh overlay and notification only when there is overlay state.
            Map fresh = (Map) NavMethodHandler.overlayState;
            if (!fresh.isEmpty()) {
                Object eta = fresh.get("etaLabel");
                // A missing or non-string "etaLabel" becomes "", which buildNotification shows as
                // the body without an ETA.
                this.etaText = eta instanceof String ? (String) eta : "";
                if (overlayController != null) {
                    // The snapshot is stored before setNavOverlay, so the controller holds the
                    // same map it was just given.
                    overlayController.mapSnapshot = fresh;
                    overlayController.setNavOverlay(fresh);
                }
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                nm.notify(NOTIFICATION_ID, buildNotification(etaText));
            }
            return START_STICKY;
          }
          case ACTION_HIDE_OVERLAY: // Hide the overlay; the service keeps running.
            if (overlayController != null) overlayController.cancel();
            return START_STICKY;
          case ACTION_SHOW_OVERLAY: { // Show the panel in the requested presentation.
              // intent cannot be null in this branch, since a null intent gives an empty action.
              // Any mode other than "bubble", null included, gives Expanded.
              String m = intent.getStringExtra("mode");
              BubbleState mode = "bubble".equals(m) ? BubbleState.Bubble : BubbleState.Expanded;
              if (overlayController != null) overlayController.show(mode);
              return START_STICKY;
          }
          case ACTION_OPEN_APP: {
              // Close the overlay, then bring the app to the front.
              if (overlayController != null) overlayController.cancel();
              Intent open = new Intent(this, MainActivity.class)
                  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
              startActivity(open);
              return START_STICKY;
          }
          default: { // Start or refresh the foreground notification.
              String eta = intent != null ? intent.getStringExtra("eta") : null;
              this.etaText = eta != null ? eta : "";
              Notification notification = buildNotification(etaText);
              // From API 29 the foreground start goes through ForegroundStarter; older versions
              // call startForeground directly.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  ForegroundStarter.start(this, notification);
              } else {
                  startForeground(NOTIFICATION_ID, notification);
              }

              // Optionally show the overlay panel in the same start command.
              if (intent != null && intent.getBooleanExtra("showOverlay", false)) {
                  String m = intent.getStringExtra("mode");
                  BubbleState mode = "bubble".equals(m) ? BubbleState.Bubble : BubbleState.Expanded;
                  if (overlayController != null) overlayController.show(mode);
              }
              return START_STICKY;
          }
        }
    }

    /** Builds the persistent notification showing the current ETA. */
    public final Notification buildNotification(String eta) {
        // Tappable notification: returns to the already-running Activity.
        PendingIntent openApp = PendingIntent.getActivity(this, 0,
            new Intent(this, MainActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Each PendingIntent uses a different request code (0, 1, 2); FLAG_UPDATE_CURRENT makes a
        // rebuilt notification replace the extras of an existing one.
        PendingIntent endNav = PendingIntent.getService(this, 1,
            new Intent(this, NavForegroundService.class).setAction(ACTION_END_NAV),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification's floating button always asks for the expanded panel, never the bubble.
        PendingIntent showOverlay = PendingIntent.getService(this, 2,
            new Intent(this, NavForegroundService.class).setAction(ACTION_SHOW_OVERLAY).putExtra("mode", "expanded"),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // A blank ETA, including the "" used for a missing one, selects the plain body; otherwise
        // the ETA is placed into the formatted body.
        String body = StringsKt.isBlank(eta)
            ? this.getString(R.string.nav_notif_body)
            : this.getString(R.string.nav_notif_body_eta, eta);

        d_2 builder = new d_2(this, "nav");
        builder.o.icon = R.drawable.ic_nav_notification;
        builder.e = d_2.b(this.getString(R.string.nav_notif_title));
        builder.f = d_2.b(body);
        builder.c(Notification.FLAG_ONGOING_EVENT, true);
        builder.c(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.j = Notification.CATEGORY_NAVIGATION;
        // openApp serves both as the tap on the notification body and as its first action button.
        builder.g = openApp;
        // The action buttons appear in the order they are added: open, floating, end navigation.
        ArrayList actions = builder.b;
        actions.add(new c_2(this.getString(R.string.nav_notif_open), openApp));
        actions.add(new c_2(this.getString(R.string.nav_notif_floating), showOverlay));
        actions.add(new c_2(this.getString(R.string.nav_notif_end), endNav));
        builder.h = Notification.PRIORITY_HIGH;

        return builder.a();
    }

    @Override
    public void onDestroy() {
      // The overlay is cancelled before the reference is dropped, so it does not stay on screen
      // after the service is gone.
      if (overlayController != null) overlayController.cancel();
      overlayController = null;
      super.onDestroy();
    }

}
