// Stand-in for the Flutter engine: its Dart executor and the application context it runs in.
package r4;

import android.content.Context;

public final class c_2 {
    public final s4.b_2 c = new s4.b_2();
    public Context context;
}
