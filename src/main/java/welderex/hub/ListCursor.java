/*
 * Walks a list of rows by a position that starts at -1: getValues steps forward, hasNext looks one
 * ahead, and reset rewinds. wrap builds such a cursor from an iterator, wrapping each element in
 * an ObjectConverter.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ListCursor implements KeyValueIterator {
    public int position = -1;
    public final List<Map<String, Object>> rows;

    public ListCursor(List list) {
        rows = list;
    }

    public static ListCursor wrap(Iterator oldRows, boolean flat) {
        // Returns null rather than an empty cursor when there is nothing to iterate.
        if (oldRows == null || !oldRows.hasNext()) {
            return null;
        }
        List<ObjectConverter> rows = new ArrayList<>();
        while (oldRows.hasNext()) {
            Object v = oldRows.next();
            ObjectConverter row;
            // In flat mode null elements stay null and non-null ones allow nulls; otherwise every
            // element, null included, gets a converter.
            if (flat) {
                if (v == null) {
                    row = null;
                } else {
                    row = new ObjectConverter(v);
                    row.nullAllowed = true;
                }
            } else {
                row = new ObjectConverter(v);
            }
            rows.add(row);
        }
        return new ListCursor(rows);
    }

    @Override
    public final String[] getKeys() {
        return null;
    }

    @Override
    public final Map<String, Object> getValues() {
        // Advances even past the end: with two rows, calls return row 0, row 1, then null, leaving
        // position at 2 until reset.
        int newPosition = ++position;
        if (rows != null && newPosition < rows.size()) {
            return rows.get(position);
        }
        return null;
    }

    @Override
    public final boolean hasNext() {
        return rows != null && rows.size() > position + 1;
    }

    @Override
    public final void reset() {
        position = -1;
    }
}
