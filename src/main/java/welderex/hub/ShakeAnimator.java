/*
 * Composite of two identical pulse children. Each starts at alpha 153 and start value 0 and fades
 * alpha 0 to 1 to 0 over 2000 ms. The second child is offset by a 1000 ms delay, so the two pulse
 * in alternation.
 */
package welderex.hub;

import android.animation.ValueAnimator;
import android.os.Build;

public final class ShakeAnimator extends MultiDrawable {
  public final class PulseKeyframeAnimator extends AnimationBase {
    @Override
    public final ValueAnimator createAnimator() {
      KeyframeAnimatorBuilder builder;
      float periodFraction = 1;
      float[] fractions = {0, periodFraction / 2, periodFraction};
      builder = new KeyframeAnimatorBuilder(this);
      Float[] alphas = {0f, 1f, 0f};
      builder.addFloatKeyframes(fractions, AnimatedProperties.ALPHA, alphas);
      builder.duration = 2000;
      builder.setInterpolatorPoints(fractions);
      return builder.build();
    }

    public PulseKeyframeAnimator() {
      setAlpha(153);
      setStartValue(0);
    }
  }

  @Override
  public final void onChildrenSet(AnimatedProperties... drawables) {
    // The delay is positive from API 24 on and negative below it. drawables must have at least two
    // entries, which createChildren provides.
    if (Build.VERSION.SDK_INT >= 24)
      drawables[1].delay = 1000;
    else
      drawables[1].delay = -1000;
  }

  @Override
  public final AnimatedProperties[] createChildren() {
    return new AnimatedProperties[]{new PulseKeyframeAnimator(), new PulseKeyframeAnimator()};
  }
}
