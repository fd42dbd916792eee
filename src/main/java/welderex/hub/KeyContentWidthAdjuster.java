/*
 * Splits a measured list row between the key content and the position text. The usable width is
 * the row width minus lazyStateOne. The key content is capped at two thirds of that width, and
 * tv_pos gets what remains minus lazyStateTwo. Measured widths read 0 before layout, so this gives
 * useful sizes only once the views have been measured.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telleto.android.digitize.module.lesson.adapter.WordIndexAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class KeyContentWidthAdjuster implements Runnable {
    public final BaseViewHolder holder;
    public final WordIndexAdapter adapter;
    public final LinearLayout llKeyContent;
    public final TextView tvPos;

    public KeyContentWidthAdjuster(BaseViewHolder holder, WordIndexAdapter adapter, LinearLayout llKeyContent, TextView tvPos) {
        this.holder = holder;
        this.adapter = adapter;
        this.llKeyContent = llKeyContent;
        this.tvPos = tvPos;
    }

    @Override
    public final void run() {
        int i = WordIndexAdapter.defaultType;
        BaseViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        WordIndexAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        LinearLayout llKeyContent = this.llKeyContent;
        Intrinsics.checkNotNullParameter(llKeyContent, "$llKeyContent");
        TextView tv_pos = this.tvPos;
        Intrinsics.checkNotNullParameter(tv_pos, "$tv_pos");
        int intValue = ((Number) adapter.lazyStateOne.getValue()).intValue();
        int measuredWidth = holder.itemView.getMeasuredWidth() - intValue;
        int measuredWidth2 = llKeyContent.getMeasuredWidth();
        // the key content may take at most two thirds of the available width
        int i2 = (measuredWidth * 2) / 3;
        Lazy lazy = adapter.lazyStateTwo;
        // Example: a row of 400 and a lazyStateOne of 40 give a usable width of 360 and a cap of
        // 240. Key content measuring 300 is set to 240. tv_pos becomes 360 - 240 - lazyStateTwo,
        // which is 110 when lazyStateTwo is 10.
        if (measuredWidth2 > i2) {
            ViewGroup.LayoutParams layoutParams = llKeyContent.getLayoutParams();
            layoutParams.width = i2;
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so heights follow content.
            layoutParams.height = -2;
            llKeyContent.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = tv_pos.getLayoutParams();
            layoutParams2.width = (measuredWidth - i2) - ((Number) lazy.getValue()).intValue();
            layoutParams2.height = -2;
            tv_pos.setLayoutParams(layoutParams2);
            return;
        }
        // Under the cap, the key content wraps its content and tv_pos takes the rest. With the
        // numbers above, key content measuring 200 gives tv_pos 360 - 200 - 10 = 150.
        if (measuredWidth2 <= i2) {
            ViewGroup.LayoutParams layoutParams3 = llKeyContent.getLayoutParams();
            layoutParams3.width = -2;
            layoutParams3.height = -2;
            llKeyContent.setLayoutParams(layoutParams3);
            ViewGroup.LayoutParams layoutParams4 = tv_pos.getLayoutParams();
            layoutParams4.width = (measuredWidth - measuredWidth2) - ((Number) lazy.getValue()).intValue();
            layoutParams4.height = -2;
            tv_pos.setLayoutParams(layoutParams4);
        }
    }
}
