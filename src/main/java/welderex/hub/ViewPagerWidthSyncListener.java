/*
 * Global layout listener that keeps a pad word-page's pager as wide as its main container. On each
 * layout pass it reads the container's measured width and writes it into the pager's layout
 * params. It then applies the params again so the pager is laid out at that width.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding;
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment;

public final class ViewPagerWidthSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FragmentWordpagePadBindingBinding binding;

    public ViewPagerWidthSyncListener(FragmentWordpagePadBindingBinding fragmentWordpagePadBindingBinding) {
        this.binding = fragmentWordpagePadBindingBinding;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        WordPagePadFragment.Companion companion = WordPagePadFragment.Companion;
        FragmentWordpagePadBindingBinding pageBinding = this.binding;
        Intrinsics.checkNotNullParameter(pageBinding, "$this_with");
        // Match the pager's width to the measured width of the main container.
        ViewGroup.LayoutParams layoutParams = pageBinding.viewPager != null ? pageBinding.viewPager.getLayoutParams() : null;
        // Both steps are skipped when the binding has no pager, and the width is copied only after
        // measurement, which is why this runs from a layout callback.
        if (layoutParams != null) {
            layoutParams.width = pageBinding.baseActivityMainContainer.getMeasuredWidth();
        }
        if (pageBinding.viewPager != null) {
            pageBinding.viewPager.setLayoutParams(layoutParams);
        }
    }
}
