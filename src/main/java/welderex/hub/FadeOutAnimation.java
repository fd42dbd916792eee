/*
 * Builds a one-second animator that takes scale from 0 to 1 while alpha falls from 255 to 0.
 */
package welderex.hub;

import android.animation.ValueAnimator;

/**
 * 淡出动画
 */
public final class FadeOutAnimation extends AnimationBase {
	{
		setScale(0f); // 初始缩放为 0
	}

	@Override
	public ValueAnimator createAnimator() {
		// Keyframe fractions shared by both properties: each starts at fraction 0 and ends at 1.
		final float[] values = new float[]{0.0f, 1.0f};
		KeyframeAnimatorBuilder kb = new KeyframeAnimatorBuilder(this);

		// scale
		final Float[] val = new Float[]{0.0f, 1.0f};
		kb.ofFloat(values, AnimatedProperties.SCALE, val);

		// alpha
		Integer[] c = new Integer[]{255, 0};
		kb.ofInt(values, AnimatedProperties.ALPHA, c);

		kb.duration = 1000;
		kb.ease(values);

		return kb.build();
	}
}
