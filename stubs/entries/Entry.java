// Stand-in for Kotlin's Pair: two values.
package entries;

public class Entry {
    public Object first;
    public Object second;
}
