/*
 * Wraps a list for item lookup by position. getItem returns "" when the position is out of range,
 * for example position 3 in a list of three.
 */
package welderex.hub;

import java.util.List;

public final class ListWrapper<T>
    implements ItemListAdapter
{

    public final List<T> items;

    public ListWrapper(List<T> items) {
        this.items = items;
    }

    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return "";
        } else {
            return items.get(position);
        }
    }

    public int size() {
        return items.size();
    }
}
