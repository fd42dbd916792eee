/*
 * Opens the word detail page when a history list item is clicked. The clicked row's string is read
 * from the fragment's history adapter and wrapped in WordExtraInfo with gtype set to "10035". The
 * result is passed to openWordDetail.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6;
import cn.telleto.android.digitize.pojo.WordExtraInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import kotlin.reflect.KProperty;

public final class WordItemClickListener implements OnItemClickListener {

    public final HomeMainFragmentV6 fragment;

    public WordItemClickListener(HomeMainFragmentV6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeMainFragmentV6 fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        BaseQuickAdapter historyAdapter = fragment.historyAdapter;
        List data;
        if (historyAdapter != null) {
            data = historyAdapter.getData();
        } else {
            data = null;
        }
        // If the fragment has no history adapter, data is null and this check throws before any
        // page opens.
        Intrinsics.checkNotNull(data);
        // The adapter's data must hold strings, and position must lie within the list, since it
        // indexes the data directly.
        WordExtraInfo gtype = new WordExtraInfo((String) data.get(position));
        gtype.setGtype("10035");
        fragment.openWordDetail(gtype);
    }
}
