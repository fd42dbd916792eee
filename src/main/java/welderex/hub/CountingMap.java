/*
 * Counts how often each int is seen, in a HashMap from value to count. getModes returns every
 * value that shares the highest count.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CountingMap {
    public final HashMap counts;

    public final void increment(final int n) {
        // The first sighting stores 1; each later one stores the old count plus 1.
        this.counts.put(n, (this.counts.get(n) != null) ? ((int) this.counts.get(n) + 1) : 1);
    }

    /** Returns every key that has the highest count. */
    public final int[] getModes() {
        final ArrayList modes = new ArrayList<>();
        // Every stored count is at least 1, so starting at -1 lets the first entry set the
        // maximum; an empty map gives an empty array.
        int maxCount = -1;

        for (final Map.Entry entry : (Set<Map.Entry>) this.counts.entrySet()) {
            if ((int) (Integer) entry.getValue() > maxCount) {
                maxCount = (int) (Integer) entry.getValue();
                // A new highest count drops the keys gathered so far; for counts {3:2, 5:2, 7:1}
                // the result holds 3 and 5, in HashMap iteration order.
                modes.clear();
                modes.add(entry.getKey());
            } else if ((int) (Integer) entry.getValue() == maxCount) {
                modes.add(entry.getKey());
            }
        }

        return kotlin.collections.CollectionsKt.toIntArray(modes);
    }

    public CountingMap() {
        super();
        this.counts = new HashMap();
    }
}
