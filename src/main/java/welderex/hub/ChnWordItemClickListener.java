/*
 * Handles a tap on a word in the Chinese word dialog. The tapped entry is read from the dialog's
 * adapter as a String and wrapped in a WordExtraInfo. When the dialog's type id is 10035, the word
 * page opens through the host BaseActivity. For any other type id, WordSearchV5Activity starts
 * with the word under "extra_data". Every non-empty word closes the dialog afterwards, even if
 * nothing could be opened.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity;
import cn.telleto.android.digitize.pojo.WordExtraInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ChnWordItemClickListener implements OnItemClickListener {

    public final DialogWordShowForChn dialog;
    public final String source;

    public ChnWordItemClickListener(DialogWordShowForChn dialog, String source) {
        this.dialog = dialog;
        this.source = source;
    }

    @Override

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DialogWordShowForChn dialog = this.dialog;
        String source = this.source;
        int initialState = DialogWordShowForChn.INITIAL_STATE;
        // A null dialog, adapter or view throws NullPointerException here, before anything else
        // runs.
        Intrinsics.checkNotNullParameter(dialog, "");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        String str = null;
        BaseQuickAdapter quickAdapter = dialog.adapter;
        if (quickAdapter != null) {
            // The cast requires every adapter item to be a String. With no adapter, the word stays
            // null.
            str = (String) quickAdapter.getItem(position);
        }
        String word = str;
        boolean z = true;
        if (word != null && word.length() != 0) {
            z = false;
        }
        // A null or empty word returns here, so nothing opens and the dialog stays open.
        if (z) {
            return;
        }
        WordExtraInfo wordExtraInfo = new WordExtraInfo(word);
        // The lazy type id is computed on its first read and reused after that.
        if (((Number) dialog.typeIdLazy.getValue()).intValue() == 10035) {
            // Only excluded sources get aimsense "10032". Other sources keep the default.
            if (dialog.isExcludedType(source)) {
                wordExtraInfo.setAimsense("10032");
            }
            FragmentActivity activity = dialog.getActivity();
            // A host that is not a BaseActivity opens nothing, but the dialog is still dismissed.
            BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
            if (baseActivity != null) {
                baseActivity.openWordPageInfo(wordExtraInfo);
            }
        } else {
            Intent intent = new Intent(dialog.getContext(), WordSearchV5Activity.class);
            intent.putExtra("extra_data", wordExtraInfo);
            Context context = dialog.getContext();
            // A dialog with no context skips starting the activity.
            if (context != null) {
                context.startActivity(intent);
            }
        }
        // Reached for every non-empty word, on both branches.
        dialog.dismiss();
    }

}
