// Stand-in for Kotlin's collection helpers: take(n) and average().
package q5;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    public static <T> List<T> l0(Iterable<T> items, int n) {
        if (n < 0) throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        List<T> out = new ArrayList<>();
        for (T item : items) {
            if (out.size() == n) break;
            out.add(item);
        }
        return out;
    }

    public static double V(Iterable<? extends Number> items) {
        double sum = 0;
        int count = 0;
        for (Number item : items) {
            sum += item.doubleValue();
            count++;
        }
        return count == 0 ? Double.NaN : sum / count;
    }
}
