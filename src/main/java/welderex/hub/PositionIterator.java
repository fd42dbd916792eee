/*
 * Base for position iterators over a fixed item count. The constructor rejects a negative count
 * with IllegalArgumentException, position starts at zero, and remove always throws.
 */
package welderex.hub;

import androidx.annotation.IntRange;

import java.util.Iterator;

public abstract class PositionIterator implements Iterator<Integer> {
    public final int itemCount;
    public int position;

    public PositionIterator(@IntRange(from = 0) int i) {
        if (i >= 0) {
            this.itemCount = i;
        } else {
            throw new IllegalArgumentException("item count couldn't be negative");
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("removing not supported in position iterator");
    }
}
