/*
 * List function named sort that returns a sorted copy only when the input is out of order;
 * otherwise it hands back the same list.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SortFunction extends AbstractListFunction {
    @Override
    public final Object convertList(EvalContext evalContext, List list, FunctionArgs functionArgs) {
        if (list != null && list.size() >= 2) {
            try {
                boolean sorted = true;
                for (int i = 1; i < list.size(); i++) {
                    // The scan checks every adjacent pair without stopping early. Elements that
                    // are null or not mutually comparable end the scan, and the list is returned
                    // unchanged.
                    if (((Comparable) list.get(i - 1)).compareTo((Comparable) list.get(i)) > 0) {
                        sorted = false;
                    }
                }
                if (sorted) {
                    return list;
                }
            } catch (ClassCastException | NullPointerException e) {
                return list;
            }
        } else {
            return list;
        }
        ArrayList arrayList = new ArrayList(list);
        Collections.sort(arrayList);
        return arrayList;
    }

    @Override
    public final String getName() {
        return "sort";
    }
}
