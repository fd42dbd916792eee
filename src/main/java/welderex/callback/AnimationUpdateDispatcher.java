/*
 * Forwards each frame of a ValueAnimator to one of three static methods, chosen by mode, passing
 * the two objects held at construction and then the animator. The caller must pair mode with
 * matching target and extra types. Both are cast on every update, so a mismatch fails with
 * ClassCastException only once the animation runs.
 */
package welderex.callback;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    /**
     * Cast per mode: an AppBarLayout with a MaterialShapeDrawable for 0, an
     * ExpandCollapseAnimationHelper with a Rect for 1, and otherwise a
     * ViewPropertyAnimatorUpdateListener with a View.
     */
    public final Object target;
    public final Object extra;



    public AnimationUpdateDispatcher(int mode, Object target,Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // 调用 AppBarLayout 的逻辑
                AppBarLayout.a((AppBarLayout) this.target, (MaterialShapeDrawable) this.extra,  valueAnimator);

                break;
            case 1:
                ExpandCollapseAnimationHelper.a((ExpandCollapseAnimationHelper) this.target, (Rect) this.extra, valueAnimator);
                break;
            // Every mode other than 0 and 1 takes this branch.
            default:

                // 调用 ViewPropertyAnimatorCompat 的逻辑
                ViewPropertyAnimatorCompat.a((ViewPropertyAnimatorUpdateListener) this.target, (View) this.extra, valueAnimator);
                break;
        }
    }

}
