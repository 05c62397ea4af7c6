package service;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Promotes the navigation service to the foreground as a location service. */
public final class ForegroundStarter {
    /** The navigation notification's id, shared with NavForegroundService's notify calls. */
    public static final int NOTIFICATION_ID = 3601;

    public static void start(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }
}
