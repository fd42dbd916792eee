/*
 * Adjusts the rectangles of a finished row so leftover space is shared out between its items; the
 * static arrays group zxing style attribute ids.
 */
package welderex.hub;

import android.graphics.Rect;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import java.util.Iterator;
import java.util.LinkedList;

public final class RectLayoutStrategy implements ItemsCallback {
    public static final int[] viewAttrs = {R.attr.zxing_possible_result_points, R.attr.zxing_result_view, R.attr.zxing_viewfinder_laser, R.attr.zxing_viewfinder_mask };
    public static final int[] framingAttrs = {R.attr.zxing_framing_rect_height, R.attr.zxing_framing_rect_width, R.attr.zxing_preview_scaling_strategy, R.attr.zxing_use_texture_view };
    public static final int[] scannerLayoutAttrs = {R.attr.zxing_scanner_layout };

    @Override
    public void onItemsReady(RowLayouter layoutParams, final LinkedList rects) {
        // A single-item row has no gaps to fill, and returning here also keeps the divisor below
        // from being zero.
        if (layoutParams.rowItemCount == 1) {
            return;
        } else {
            // Spread the free space evenly between the items of the row
            int step = BaseSocketClient.getFreeSpace(layoutParams) / (layoutParams.rowItemCount - 1);
            Iterator iterator = rects.iterator();
            int offset = 0;
            // Each rect off the top bound shifts by a growing offset: free space 30 across 4 items
            // gives step 10, so shifted rects move by 10, 20, then 30; integer division drops any
            // remainder.
            while (iterator.hasNext()) {
                Rect rectF = ((RectKey) iterator.next()).rect;
                // Rects already on the top bound keep their position and do not advance the
                // offset.
                if (rectF.top == layoutParams.getTopBound()) {
                    int i = rectF.top - layoutParams.getTopBound();
                    rectF.top = layoutParams.getTopBound();
                    rectF.bottom -= i;
                } else {
                    offset += step;
                    rectF.top += offset;
                    rectF.bottom += offset;
                }
            }
        }
    }
}
