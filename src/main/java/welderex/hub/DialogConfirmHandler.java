/*
 * A click listener that dispatches on action: 0 forwards the click to a callback along with its
 * dialog, and any other value hands the view holder, the adapter and the clicked view to the
 * adapter's static handler.
 */
package welderex.hub;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DialogConfirmHandler implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    /**
     * What first and second must hold depends on action; they are cast only when a click arrives.
     */
    public DialogConfirmHandler(int i, Object obj, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TwoArgFunction function2 = (TwoArgFunction) this.first;
                AlertDialog alertDialog = (AlertDialog) this.second;
                // A null callback makes the click do nothing; -1 is the value DialogInterface uses
                // for the positive button.
                if (function2 != null) {
                    function2.invoke(alertDialog, -1);
                    return;
                }
                return;
            default:
                BaseProviderMultiAdapter.h((BaseViewHolder) this.first, (BaseProviderMultiAdapter) this.second, view);
                return;
        }
    }
}
