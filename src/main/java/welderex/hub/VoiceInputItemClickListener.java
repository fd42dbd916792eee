/*
 * On an item click, reads the adapter item at the clicked position. If both the item and the
 * fragment's listener are non-null, the item's text goes to onSpeechResult.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class VoiceInputItemClickListener
  implements OnItemClickListener {
  public final VoiceInputFragment fragment;

  public VoiceInputItemClickListener(VoiceInputFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    VoiceInputFragment fragment = this.fragment;
    ParamChecks.checkNotNull(fragment, "this$0");
    ParamChecks.checkNotNull(adapter, "adapter");
    ParamChecks.checkNotNull(view, "view");
    Object obj = adapter.getItem(i);
    if (obj != null) {
      VoiceInputFragment.VoiceInputListener voiceInputListener = fragment.listener;
      if (voiceInputListener != null) {
        // For the language "zh_cn" the text is sent as it is; any other language gets a leading
        // space. For example, the item hello becomes " hello".
        voiceInputListener.onSpeechResult(
          (ParamChecks.areEqual(fragment.language, "zh_cn") ? "" : " ") + obj);
      }
    }
  }
}
