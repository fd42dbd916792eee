/*
 * Handles a tap on a suggested word in the multi-word dialog. It reads the tapped string from the
 * dialog's adapter and wraps it in a WordExtraInfo. When the dialog reports the word given at
 * construction as special, the info also gets an aim sense. It then opens WordSearchV5Activity or
 * WordPagesActivity depending on the app's gtype id. The dialog is dismissed only after the
 * activity is started, and null or empty items leave it open.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity;
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity;
import cn.telleto.android.digitize.pojo.WordExtraInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welderex.framework.api.WelderexAppEnvApi;

public final class WordSuggestClickListener implements OnItemClickListener {
    public final DialogWordShowMultiChn dialog;

    /**
     * The word this listener was built with; it, not the tapped item, decides the special-case
     * check.
     */
    public final String word;

    public WordSuggestClickListener(final DialogWordShowMultiChn dialog, final String word) {
        this.dialog = dialog;
        this.word = word;
    }

    @Override
    public final void onItemClick(final BaseQuickAdapter adapter, final View view, int position) {
        final DialogWordShowMultiChn dialog = this.dialog;
        final BaseQuickAdapter adapter2 = dialog.adapter;
        String item;
        if (adapter2 != null) {
            item = (String) adapter2.getItem(position);
        } else {
            item = null;
        }

        // Null or empty items skip the whole action, including dismissal.
        if (item != null && item.length() != 0) {
            WordExtraInfo info = new WordExtraInfo(item);
            // Tests the stored word, so every tap in this dialog gets the same aim-sense decision.
            if (dialog.isSpecialUwid(word)) {
                info.setAimsense("10032");
            }

            // Gtype 10010 opens the search screen with an extra detail type; any other id opens
            // the pages screen with only the word info.
            if (WelderexAppEnvApi.Companion.getGtypeId() == 10010) {
                // requireContext throws IllegalStateException if the dialog is not attached,
                // whereas the other branch uses getContext.
                final Intent intent = new Intent(dialog.requireContext(), WordSearchV5Activity.class);
                intent.putExtra("extra_data", info);
                intent.putExtra("detail_type", "detail_type_index");
                dialog.startActivity(intent);
            } else {
                final Intent intent = new Intent(dialog.getContext(), WordPagesActivity.class);
                intent.putExtra("extra_data", info);
                dialog.startActivity(intent);
            }

            // Dismissal follows the activity start.
            dialog.dismiss();
        }
    }
}
