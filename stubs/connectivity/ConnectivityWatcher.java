// Stand-in for connectivity_plus's status stream handler: posts TagRunnable 19 on each network change.
package connectivity;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import app.camera.TagRunnable;

import b5.h_2;

import channels.EventSink;

public class ConnectivityWatcher implements h_2 {
    public EventSink sink;
    public final Connectivity holder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback networkCallback;

    public ConnectivityWatcher(Connectivity holder) {
        this.holder = holder;
    }

    @Override
    public void D(Object arguments, EventSink events) {
        sink = events;
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                sendEvent();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                sendEvent();
            }

            @Override
            public void onLost(Network network) {
                sendEvent();
            }
        };
        // Registers the default-network callback with no Android version check, whereas
        // connectivity_plus uses a connectivity broadcast receiver on releases before Nougat.
        holder.value.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public void onCancel() {
        if (networkCallback != null) {
            holder.value.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        // A change already posted must not reach a cleared sink.
        mainHandler.removeCallbacksAndMessages(null);
        sink = null;
    }

    private void sendEvent() {
        mainHandler.post(new TagRunnable(19, this));
    }
}
