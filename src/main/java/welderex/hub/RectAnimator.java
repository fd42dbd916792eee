/*
 * Animation that applies a copy of each new bounds rectangle. Its animator runs for 1200 ms: it
 * rotates to -180 on X by the halfway point, then to -180 on Y by the end.
 */
package welderex.hub;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public final class RectAnimator extends BoundsAnimatorBase {
  @Override
  public final void onBoundsChange(Rect bounds) {
    bounds = AnimatedProperties.copyRect(bounds);
    applyBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
  }

  @Override
  public final ValueAnimator createAnimator() {
    KeyframeAnimatorBuilder builder;
    float periodFraction = 1;
    // The fractions 0, 0.5 and 1 are shared by both rotation tracks and by the interpolator, so
    // the two halves stay in step.
    float[] fractions = {0, periodFraction / 2, periodFraction};
    builder = new KeyframeAnimatorBuilder(this);
    Integer[] ints = {0, -180, -180};
    builder.addIntKeyframes(fractions, AnimatedProperties.ROTATION_X, ints);
    ints = new Integer[]{0, 0, -180};
    builder.addIntKeyframes(fractions, AnimatedProperties.ROTATION_Y, ints);
    builder.duration = 1200;
    builder.setInterpolatorPoints(fractions);
    return builder.build();
  }
}
