/*
 * Item click listener for a DialogCommonSelectionList. It passes the clicked position to the
 * dialog's selectionCallback when one is set, then dismisses the dialog whether or not a callback
 * ran.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class SelectionClickListener implements OnItemClickListener {
    public final DialogCommonSelectionList dialog;

    public SelectionClickListener(DialogCommonSelectionList dialog) {
        super();
        this.dialog = dialog;

    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int defaultValue = DialogCommonSelectionList.DEFAULT_VALUE;
        // These checks throw if the dialog, adapter or view is null, before the callback runs.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // The callback is read at click time, so one assigned after this listener was created is
        // still used.
        DialogCommonSelectionList.SelectionCallback callback = dialog.selectionCallback;
        if (callback != null) {
            callback.onSelected(position);
        }

        dialog.dismiss();
    }
}
