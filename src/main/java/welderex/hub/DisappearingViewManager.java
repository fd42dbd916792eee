/*
 * Adapts a RecyclerView layout manager so that each view passed to accept is added as a
 * disappearing view.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DisappearingViewManager extends LayoutManagerWrapper {
    public DisappearingViewManager(RecyclerView.LayoutManager manager) {
        super(manager);
    }

    @Override
    public final void accept(View v) {
        layoutManager.addDisappearingView(v);
    }
}
