/*
 * Orders OrderedItem objects ascending by their int order field, by subtracting one order from the
 * other.
 */
package welderex.hub;

import java.util.Comparator;

/**
 * 排序比较器
 */
public final class OrderComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ((OrderedItem) o1).order - ((OrderedItem) o2).order;
    }
}
