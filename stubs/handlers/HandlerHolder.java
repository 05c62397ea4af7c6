// Stand-in for a kotlinx dispatcher on an Android Handler: the handler its tasks are posted to.
package handlers;

import android.os.Handler;

public class HandlerHolder {
    public Handler handler;
}
