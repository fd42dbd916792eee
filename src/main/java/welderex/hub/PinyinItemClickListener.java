/*
 * Handles a tap on an item in a SingleChinesePinyinAdapter shown by DialogBihuaWebShow. It looks
 * up the tapped entity and ignores the tap if the entity is null or flagged as having no SVG.
 * Otherwise it tells the dialog's view model to select that pinyin and marks the same position as
 * selected in the adapter. The adapter and dialog are captured at construction, and the adapter
 * passed into the callback is only null-checked.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter;
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity;
import cn.telleto.android.digitize.widgets.dialog.DialogBihuaWebShow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class PinyinItemClickListener implements OnItemClickListener {
    public final SingleChinesePinyinAdapter adapter;
    public final DialogBihuaWebShow dialog;

    public PinyinItemClickListener(SingleChinesePinyinAdapter singleChinesePinyinAdapter, DialogBihuaWebShow dialogBihuaWebShow) {
        this.adapter = singleChinesePinyinAdapter;
        this.dialog = dialogBihuaWebShow;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        SingleChinesePinyinAdapter this_apply = this.adapter;
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        DialogBihuaWebShow this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        ChinesePinyinEntity chinesePinyinEntity = (ChinesePinyinEntity) this_apply.getItem(i);
        // Only entities whose getNoSvgFlag is false can be selected. A null item or a no-SVG item
        // leaves both the view model and the adapter selection as they were.
        if (!((chinesePinyinEntity == null || chinesePinyinEntity.getNoSvgFlag()) ? false : true)) {
            return;
        }
        // The view model is updated before the adapter, and both get the same index i.
        this$0.getViewModel().selectPinyin(i);
        this_apply.setSelectedPosition(i);
    }
}
