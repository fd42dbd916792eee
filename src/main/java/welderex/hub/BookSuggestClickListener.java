/*
 * Handles a tap on a suggested book in the dialog. It reads the tapped string from the dialog's
 * adapter, logs it and records it with Analytics under the "word_suggest_book_select" key, then
 * looks up that string's book info in the dialog's map. The dialog is dismissed before the select
 * listener is told the book name and the tapped string. If the adapter is missing or returns no
 * item, the tap is ignored and the dialog stays open.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.pojo.WordDetailBookInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogBookDefault;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welderex.log.api.WelderexLogApi;

import java.util.HashMap;

public final class BookSuggestClickListener implements OnItemClickListener {
    public final DialogBookDefault dialog;

    public BookSuggestClickListener(final DialogBookDefault dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final BaseQuickAdapter adapter, final View view, int position) {
        final DialogBookDefault dialog = this.dialog;
        final BaseQuickAdapter bookAdapter = dialog.adapter;
        String item;
        // Without an adapter there is no item, and the whole click is skipped below.
        if (bookAdapter != null) {
            item = (String) bookAdapter.getItem(position);
        } else {
            item = null;
        }

        if (item != null) {
            WelderexLogApi.INSTANCE.info("DBPreferenceApi", "putDBPreferences:word_suggest_book_select value=" + item);
            final String value = item.toString();
            // The value comes from toString on a non-null String, so the empty-string fallback is
            // never taken here.
            Analytics.putString("sw_gjxhdzd_10010", "word_suggest_book_select", value == null ? "" : value);
            final HashMap<String, WordDetailBookInfo> bookInfoMap = dialog.bookInfoMap;
            WordDetailBookInfo info;
            // The tapped string is the map key; a missing map or missing key leaves info null.
            if (bookInfoMap != null) {
                info = bookInfoMap.get(item);
            } else {
                info = null;
            }

            // Dismissal happens before the listener runs, so the listener sees a closed dialog.
            dialog.dismiss();
            final DialogBookDefault.BookSelectListener selectListener = dialog.selectListener;
            if (selectListener != null) {
                // String.valueOf turns a null name into the text "null", so a tap whose item has
                // no map entry passes "null" as the name.
                selectListener.onBookSelected(String.valueOf(info != null ? info.getName() : null), item);
            }
        }
    }
}
