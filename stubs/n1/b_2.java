// Stand-in for the Flutter binary messenger: keeps each channel's handler and records what goes to Dart.
package n1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class b_2 {
    public final Map<String, Object> handlers = new HashMap<>();
    public final List<String> toDart = new ArrayList<>();

    public void setHandler(String channel, Object handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }
}
