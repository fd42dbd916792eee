/*
 * Forwards child-view clicks in the home column list. Each click logs its position at error level,
 * then hands the same adapter, view and position to the child click listener stored on the host's
 * HomeColumnAdapter. If the host has no adapter, or that adapter has no listener, only the log
 * happens.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welderex.log.api.WelderexLogApi;

public final class HomeColumnChildClickListener implements OnItemChildClickListener {
    public final HomeColumnHost host;

    public HomeColumnChildClickListener(HomeColumnHost host) {
        this.host = host;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        HomeColumnHost homeColumnHost = this.host;
        // Logged on every click, before forwarding and whether or not forwarding happens.
        WelderexLogApi.INSTANCE.error(LogTags.TAG, "onItemChildClick!!! -->position:" + i);
        HomeColumnAdapter adapter = homeColumnHost.getAdapter();
        if (adapter != null) {
            OnItemChildClickListener onItemChildClickListener = adapter.childClickListener;
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(baseQuickAdapter, view, i);
            }
        }
    }
}
