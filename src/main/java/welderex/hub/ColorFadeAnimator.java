/*
 * Builds a one-second animator with keyframes at fractions 0, 0.7 and 1. Scale grows from 0 to 1
 * by 70% and then holds. Alpha falls from 255 to 178 and then to 0, all eased by a path curve.
 */
package welderex.hub;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

public final class ColorFadeAnimator extends BaseAnimation {
    public ColorFadeAnimator() {
        // Starting at scale 0 matches the first scale keyframe.
        this.setScale(0.0F);
    }

    @Override
    public final ValueAnimator createAnimator() {
        final float[] fraction = {0.0F, 0.7F, 1.0F};
        final KeyframeAnimatorBuilder builder = new KeyframeAnimatorBuilder(this);
        builder.addFloatKeyframes(fraction, BaseAlphaDrawable.SCALE, new Float[]{0.0F, 1.0F, 1.0F});
        builder.addIntKeyframes(fraction, BaseAlphaDrawable.ALPHA, new Integer[]{255, 178, 0});
        builder.duration = 1000L;
        final InterpolatorWrapper interpolator = new InterpolatorWrapper(new PathInterpolator(0.21F, 0.53F, 0.56F, 0.8F));
        // The interpolator is given the same fraction array as the keyframes.
        interpolator.fractions = fraction;
        builder.interpolator = interpolator;
        return builder.build();
    }
}
