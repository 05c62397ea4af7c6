// Stand-in for kotlinx's Symbol: a named marker value.
package symbols;

public final class Marker {
    public final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
