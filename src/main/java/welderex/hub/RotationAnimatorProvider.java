/*
 * Builds a 1200 ms rotation animator keyed at fractions 0, 0.5 and 1. startRotation turns from 0
 * to -180 in the first 600 ms and then holds. endRotation holds at 0 and turns to -180 in the last
 * 600 ms.
 */
package welderex.hub;

import android.animation.ValueAnimator;

public final class RotationAnimatorProvider extends AnimationBase {
    @Override
    public final ValueAnimator createAnimator() {
        float[] fArr = {0.0f, 0.5f, 1.0f};
        KeyframeAnimatorBuilder keyframeAnimatorBuilder = new KeyframeAnimatorBuilder(this);
        Integer[] numArr = {0, -180, -180};
        keyframeAnimatorBuilder.addIntKeyframes(fArr, AnimatedProperties.startRotation, numArr);
        Integer[] numArr2 = {0, 0, -180};
        keyframeAnimatorBuilder.addIntKeyframes(fArr, AnimatedProperties.endRotation, numArr2);
        keyframeAnimatorBuilder.duration = 1200L;
        keyframeAnimatorBuilder.setInterpolatorPoints(fArr);
        return keyframeAnimatorBuilder.build();
    }
}
