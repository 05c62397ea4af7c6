// Stand-in for kotlinx's NULL symbol, stored in place of null.
package markers;

public final class Markers {
    public static final symbols.Marker NULL_VALUE = new symbols.Marker("NULL");

    private Markers() {
    }
}
