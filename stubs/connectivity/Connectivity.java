// Stand-in for connectivity_plus's Connectivity: value holds the ConnectivityManager it reads.
package connectivity;

import android.net.ConnectivityManager;

public class Connectivity {
    public ConnectivityManager value;

    public Connectivity(ConnectivityManager value) {
        this.value = value;
    }
}
