// Stand-in for the Flutter activity: makes an engine when created, hands it to c, and to f when destroyed.
package q4;

import android.app.Activity;
import android.os.Bundle;

import r4.c_2;

public class k_2 extends Activity {
    public j_2 G;
    public final Controller B = new Controller();
    public c_2 engine;

    public static final class Controller {
        public final Object l = new l2.t_2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new c_2();
        engine.context = getApplicationContext();
        c(engine);
    }

    public void c(c_2 flutterEngine) {}

    public void f(c_2 flutterEngine) {}

    @Override
    protected void onDestroy() {
        f(engine);
        super.onDestroy();
    }
}
