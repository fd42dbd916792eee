/*
 * Orders two Double objects with Double.compareTo; arguments of any other type throw
 * ClassCastException.
 */
package welderex.hub;

import java.util.Comparator;

public final class DoubleComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ((Double) first).compareTo((Double) second);
    }
}
