/*
 * Mode-indexed AnimatorUpdateListener: the constructor fixes which static helper gets every frame,
 * and onAnimationUpdate casts the single group field to the class that helper takes, passing the
 * animator along with it.
 */
package welderex.callback;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.telleto.android.digitize.widgets.ShimmerFrameLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;

/**
 * Forwards animation updates to one of several views, selected by mode.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction, so every frame of one dispatcher takes the same branch.
     */
    public final int mode;
    public final ViewGroup group;

    public AnimatorUpdateDispatcher(ViewGroup group, int mode) {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator driver) {
        // Mode 0 needs a DrawerLayout and mode 1 a ClippableRoundedCornerLayout; every other
        // value, e.g. 2 or -1, falls to the ShimmerFrameLayout branch, and a group of the wrong
        // class fails with ClassCastException on the first frame rather than at construction.
        switch (mode) {
            case 0: {
                DrawerLayoutUtils.a((DrawerLayout) group, driver);
                break;
            }
            case 1: {
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) group, driver);
                break;
            }
            default: {
                ShimmerFrameLayout.onShimmerAnimationUpdate((ShimmerFrameLayout) group, driver);
            }
        }
    }
}
