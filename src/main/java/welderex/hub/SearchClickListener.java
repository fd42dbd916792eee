/*
 * Dispatches a shared click callback by kind, with target and extra cast per branch. Kind 0
 * forwards an adapter row click with the holder's position. Kind 1 clears the appendix study
 * search box, resets its search state and hides the keyboard. Any other value only null-checks its
 * adapter and holder. Unlike the other listeners, this one takes the kind first in its
 * constructor.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.databinding.ActivityFuluStudyBinding;
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity;

import com.welderex.framework.api.WelderexAppKeyboardApi;

/**
 * SearchClickListener：按 kind 分派的点击回调，处理列表项点击与清空搜索框。
 */
public final class SearchClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object extra;

  public SearchClickListener(int kind, Object target, Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    Object second = this.extra;
    Object first = this.target;
    switch (i) {
      case 0:
        BaseBindingRecyclerAdapter adapter = (BaseBindingRecyclerAdapter) first;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        BaseBindingAdapter.OnItemClickListener2 itemClickListener = adapter.itemClickListener;
        if (itemClickListener != null) {
            // The position is read at click time, so it reflects moves since binding, and it can
            // be RecyclerView.NO_POSITION when the holder has no current position.
            int bindingAdapterPosition = holder.getBindingAdapterPosition();
            Intrinsics.checkNotNullExpressionValue(view, "it");
            itemClickListener.onItemClick(bindingAdapterPosition, view);
            return;
        }
        break;
      case 1:
        ActivityFuluStudyBinding binding = (ActivityFuluStudyBinding) first;
        FuluStudyActivity activity = (FuluStudyActivity) second;
        int params = FuluStudyActivity.stabilityParams;
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Clears the visible text first, then publishes (false, "") as the new search state.
        binding.searchInputLayout.tvSearchContent.setText("");
        MutableLiveData mutableLiveData = activity.getViewModel().searchState;
        Boolean bool = Boolean.FALSE;
        // postValue delivers on the main thread later, so observers see the reset after this
        // handler returns.
        mutableLiveData.postValue(new kotlin.Pair<>(bool, ""));
        WelderexAppKeyboardApi.Companion.hideKeyboard(binding.searchInputLayout.tvSearchContent);
        break;
      default:
        // Apart from the null checks, this branch takes no action.
        BaseImageAdapter imageAdapter = (BaseImageAdapter) first;
        RecyclerView.ViewHolder imageHolder = (RecyclerView.ViewHolder) second;
        Intrinsics.checkNotNullParameter(imageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(imageHolder, "$holder");
        break;
    }
  }
}
