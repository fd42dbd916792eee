/*
 * Base for click callbacks that need a RecyclerView layout manager, held in a field set at
 * construction.
 */
package welderex.hub;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManagerWrapper implements ViewClickCallback {

    public final RecyclerView.LayoutManager layoutManager;

    public LayoutManagerWrapper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
