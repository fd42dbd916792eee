/*
 * Forwards a child-view click in a BaseQuickAdapter list to a stored three-argument callback,
 * passing the view, the position and the adapter in that order. The constructor takes a
 * SpecialDebounceCall and stores it as a TripleArgFunction.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public final class ItemChildClickListener implements OnItemChildClickListener {

  public final TripleArgFunction callback;

  public ItemChildClickListener(SpecialDebounceCall callback) {
    this.callback = callback;
  }

  @Override
  public final void onItemChildClick(BaseQuickAdapter adapter, View view, int it) {
    final int EMPTY_INDEX = HomeColumnFragment.EMPTY_INDEX;
    TripleArgFunction callback = this.callback;

    // A null callback, adapter or view fails here, with its name, before invoke runs.
    Intrinsics.checkNotNullParameter(callback, "$specialDebounceCall");
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    Intrinsics.checkNotNullParameter(view, "view");
    callback.invoke(view, it, adapter);
  }
}
