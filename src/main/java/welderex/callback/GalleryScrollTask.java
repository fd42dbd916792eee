/*
 * Turns the gallery's scroll offset into an item index and a fraction, then passes them to the
 * scale animation. It divides the ScrollManager's offset by one item size from the item decoration
 * and stores the whole part in pendingOffset. If an animation manager is set, it passes that index
 * and the remainder to AnimManager. Mode 0 pairs the horizontal offset with the item height; any
 * other mode pairs the vertical offset with the item width.
 */
package welderex.callback;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.widgets.galleryrecycler.AnimManager;
import cn.telleto.android.digitize.widgets.galleryrecycler.GalleryItemDecoration;
import cn.telleto.android.digitize.widgets.galleryrecycler.GalleryRecyclerView;
import cn.telleto.android.digitize.widgets.galleryrecycler.ScrollManager;

public final class GalleryScrollTask implements Runnable {
    public final int mode;
    public final ScrollManager scrollManager;
    public final RecyclerView recyclerView;

    public GalleryScrollTask(ScrollManager scrollManager, RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.scrollManager = scrollManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        GalleryRecyclerView galleryRecyclerView;
        int target;

        switch (this.mode) {
            case 0: {
                galleryRecyclerView = this.scrollManager.galleryRecyclerView;
                GalleryItemDecoration decoration = galleryRecyclerView.getMDecoration();
                // With no decoration the size is 0. The float division then yields infinity or NaN
                // instead of throwing, and the int cast maps these to Integer.MAX_VALUE,
                // Integer.MIN_VALUE or 0.
                target = decoration != null ? decoration.itemHeight : 0;
                float position = ((float) this.scrollManager.horizontalOffset) / ((float) target);
                int offset = (int) position;
                // Example: offset 250 and size 100 give position 2.5, so index 2 and fraction 0.5.
                // The cast truncates toward zero, so -250 gives index -2 and fraction -0.5.
                float fraction = position - ((float) offset);
                // Written before the animation check, so the manager is updated even when no
                // animation runs.
                this.scrollManager.pendingOffset = offset;  // 更新待处理的偏移量
                if (galleryRecyclerView.getMAnimManager() != null) {
                    // 传递 RecyclerView、pendingOffset 和动画因子 fraction
                    int pendingOffset = this.scrollManager.pendingOffset;
                    AnimManager.applyScaleAnimation(this.recyclerView, pendingOffset, fraction);
                }
                return;
            }
            // Same steps as mode 0, using the vertical offset and the item width.
            default: {
                galleryRecyclerView = this.scrollManager.galleryRecyclerView;
                GalleryItemDecoration decoration = galleryRecyclerView.getMDecoration();
                target = decoration != null ? decoration.itemWidth : 0;
                float position = ((float) this.scrollManager.verticalOffset) / ((float) target);
                int offset = (int) position;
                float fraction = position - ((float) offset);
                this.scrollManager.pendingOffset = offset;  // 更新待处理的偏移量
                if (galleryRecyclerView.getMAnimManager() != null) {
                    // 传递 RecyclerView、pendingOffset 和动画因子 fraction
                    int fixedVerticalOffset = this.scrollManager.pendingOffset;
                    AnimManager.applyScaleAnimation(this.recyclerView, fixedVerticalOffset, fraction);
                }
                return;
            }
        }
    }
}
