/*
 * Routes a long press on a RecyclerView row to the owning adapter's long-click listener, passing
 * the holder's binding-adapter position and the pressed view.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final BaseBindingRecyclerAdapter owner;

  public final RecyclerView.ViewHolder holder;

  public ItemLongClickListener(BaseBindingRecyclerAdapter owner, RecyclerView.ViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public final boolean onLongClick(View it) {
    BaseBindingRecyclerAdapter this$0 = this.owner;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    RecyclerView.ViewHolder $holder = this.holder;
    Intrinsics.checkNotNullParameter($holder, "$holder");
    // The listener is fetched on every press, so one set or cleared later takes effect; with none
    // set, the press does nothing.
    BaseBindingAdapter.OnItemClickListener2 listener = this$0.getItemLongClickListener();
    if (listener != null) {
      int adapterPosition = $holder.getBindingAdapterPosition();
      Intrinsics.checkNotNullExpressionValue(it, "it");
      listener.onItemClick(adapterPosition, it);
    }
    // Returns false, leaving the long press unconsumed even when a listener ran.
    return false;
  }
}
