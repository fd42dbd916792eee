/*
 * Item click handler for a DialogBottomList that reads the tapped item from the dialog's own
 * adapter rather than from the adapter parameter it is given.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.widgets.dialog.DialogBottomList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class DialogItemClickListener implements OnItemClickListener {

    public final DialogBottomList dialog;

    public DialogItemClickListener(DialogBottomList dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DialogBottomList bottomList = dialog;
        BaseQuickAdapter adapter2 = bottomList.getAdapter();
        CharSequence data = adapter2 != null ? (CharSequence)((String) adapter2.getItem(position)) : null;
        // A null or empty item is ignored and the dialog stays open. Otherwise the selection
        // callback, if set, receives the position before the dialog is dismissed. Items must be
        // Strings, or the cast above throws.
        if (data == null || data.length() == 0) {
            return;
        }
        kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onItemSelected = bottomList.getOnItemSelected();
        if (onItemSelected != null) {
            onItemSelected.invoke(position);
        }
        bottomList.dismiss();
    }
}
