// Stand-in for R8's thrower for listeners of a type that is never made: takes the next element and fails its cast.
package errors;

import java.util.Iterator;

public final class Failures {
    public static ClassCastException fromIterator(Iterator it) {
        return new ClassCastException(it.next().getClass().getName());
    }
}
