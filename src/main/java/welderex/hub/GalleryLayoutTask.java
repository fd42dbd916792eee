/*
 * Sizes one gallery item view from the parent RecyclerView's current dimensions and the
 * decoration's defaultOffset, then applies the result through MarginItemDecoration.setMargins. The
 * parent's orientation picks the branch, and the parent is cast to GalleryRecyclerView to read it,
 * so it must be that type. Each branch stores the computed extent back into the decoration and
 * reports it to the decoration's listener when one is set.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.widgets.galleryrecycler.GalleryRecyclerView;

public final class GalleryLayoutTask implements Runnable {

    public final RecyclerView parent;
    public final MarginItemDecoration decoration;
    public final View view;
    public final int position;
    public final int count;

    public GalleryLayoutTask(RecyclerView parent, MarginItemDecoration decoration, View view, int position, int count) {
        this.parent = parent;
        this.decoration = decoration;
        this.view = view;
        this.position = position;
        this.count = count;
    }

    @Override
    public void run() {
        Intrinsics.checkNotNullParameter(parent, "$parent");
        Intrinsics.checkNotNullParameter(decoration, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        int containerSize;
        int spacing;
        // In the horizontal case the item width is the parent width minus twice the offset, while
        // the height fills the parent. For example, a 1080 px parent with 96 px for twice the
        // offset gives 984 px.
        if (((GalleryRecyclerView) parent).getOrientation() == RecyclerView.HORIZONTAL) {
            containerSize = parent.getWidth() - UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f + decoration.defaultOffset * 2);
            int crossAxisSize = parent.getHeight();
            decoration.edgeSpacing = UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f) + containerSize;
            MarginItemDecoration.OnOffsetListener listener = decoration.listener;
            if (listener != null) {
                listener.onOffset(decoration.edgeSpacing);
            }
            // Only position 0 gets the offset in its first margin, and only position count - 1
            // gets it in its third. With count 1, the single item gets both.
            MarginItemDecoration.setMargins(
                    view,
                    position != 0 ? UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f) : UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f + decoration.defaultOffset),
                    0,
                    position != count - 1 ? UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f) : UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f + decoration.defaultOffset),
                    0,
                    containerSize,
                    crossAxisSize
            );
            return;
        }
        // The vertical case mirrors the horizontal one: the width fills the parent, the height
        // shrinks by twice the offset, and the result goes into decoration.spacing rather than
        // edgeSpacing.
        containerSize = parent.getWidth();
        spacing = parent.getHeight() - UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f + decoration.defaultOffset * 2);
        decoration.spacing = UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f) + spacing;
        MarginItemDecoration.OnOffsetListener listener = decoration.listener;
        if (listener != null) {
            listener.onOffset(decoration.spacing);
        }
        // Here the offsets land in the second and fourth margin arguments, again only for the
        // first and last positions.
        MarginItemDecoration.setMargins(
                view,
                0,
                position != 0 ? UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f) : UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f + decoration.defaultOffset),
                0,
                position != count - 1 ? UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f) : UiHelper.StatusBarHelper.dpToPx(BaseApplication.ApplicationHolder.getInstance(), 0f + decoration.defaultOffset),
                containerSize,
                spacing
        );
    }
}
