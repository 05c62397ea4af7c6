package app.provider;

import android.content.Context;
import android.net.ConnectivityManager;

import app.camera2.MultiTaskHandler;

import channels.MethodChannel;

import connectivity.Connectivity;
import connectivity.ConnectivityWatcher;

import r4.c_2;

/**
 * Registers the bundled plugins whose handlers the app holds: connectivity_plus's check method and
 * its status stream, both reading the application's ConnectivityManager.
 */
public final class l_2 {
    private l_2() {}

    public static void y(c_2 engine) {
        n1.b_2 messenger = engine.c.o;
        ConnectivityManager connectivityManager = (ConnectivityManager) engine.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The check handler reads the manager from its target's target.
        MultiTaskHandler managerHolder = new MultiTaskHandler(1, (Object) connectivityManager);
        new MethodChannel(messenger, "dev.fluttercommunity.plus/connectivity", 1).b(new MultiTaskHandler(1, (Object) managerHolder));

        new MethodChannel(messenger, "dev.fluttercommunity.plus/connectivity_status", 0).c(new ConnectivityWatcher(new Connectivity(connectivityManager)));
    }
}
