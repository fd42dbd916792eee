/*
 * Item click listener that passes each click, together with the stored context and WordShowView,
 * to the static WordShowView.handleItemClick. The listener itself holds no logic beyond these two
 * references.
 */
package welderex.hub;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ItemClickDelegate
  implements OnItemClickListener {
  public final WordShowView owner;
  public final Context context;

  public ItemClickDelegate(Context context, WordShowView wordShowView) {
    this.owner = wordShowView;
    this.context = context;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    WordShowView.handleItemClick(owner, context, adapter, view, i);
  }
}
