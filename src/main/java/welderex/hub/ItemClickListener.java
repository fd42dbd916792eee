/*
 * Turns an adapter item click into one invoke on the stored sb1 handler. It passes the view, the
 * boxed position and the adapter, in that order, which differs from the listener's own parameter
 * order.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ItemClickListener implements OnItemClickListener {
    public final sb1 dailyDebounceCall;

    public ItemClickListener(DebounceCall debounceCall) {
        dailyDebounceCall = debounceCall;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int stability = HomeColumnFragment.STABILITY;
        sb1 dailyDebounceCall = this.dailyDebounceCall;
        ku1.g(dailyDebounceCall, "$dailyDebounceCall");
        ku1.g(adapter, "adapter");
        ku1.g(view, "view");
        dailyDebounceCall.invoke(view, Integer.valueOf(position), adapter);
    }
}
