/*
 * Draws a five-bar loading indicator whose bars pulse in height one after another. createChildren
 * builds five BarAnimator sprites with staggered delays, and onBoundsChange places them side by
 * side in the clipped bounds. Each bar rests at scaleY 0.4 and reaches full height at 20% of its
 * 1200 ms cycle. It returns to 0.4 at 40% and holds there until the cycle ends.
 */
package welderex.hub;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

public final class FiveBarIndicatorDrawable extends MultiDrawable {

    public final class BarAnimator extends ShapeSprite {
        public BarAnimator() {
            scaleY = 0.4f;
        }

        @Override
        public final ValueAnimator createAnimator() {
            KeyframeAnimatorBuilder builder = new KeyframeAnimatorBuilder(this);
            float[] fArr = {0.0f, 0.2f, 0.4f, 1.0f};
            builder.addFloatKeyframes(
                fArr,
                AnimatedProperties.SCALE_Y,
                new Float[]{0.4f, 1.0f, 0.4f, 0.4f}
            );
            builder.duration = 1200L;
            builder.setInterpolatorPoints(fArr);
            return builder.build();
        }
    }

    @Override
    public final AnimatedProperties[] createChildren() {
        BarAnimator[] barAnimatorArr = new BarAnimator[5];
        for (int i = 0; i < 5; i++) {
            BarAnimator barAnimator = new BarAnimator();
            barAnimatorArr[i] = barAnimator;
            if (Build.VERSION.SDK_INT >= 24) {
                // Delays run 600, 700, 800, 900 and 1000 ms, so the pulse steps 100 ms from bar to
                // bar.
                barAnimator.delay = (i * 100) + 600;
            } else {
                barAnimator.delay = (i * 100) - 1200;
            }
        }
        return barAnimatorArr;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect drawBounds = AnimatedProperties.clipBounds(bounds);
        int width = drawBounds.width() / getChildCount();
        // Each bar is three fifths of one fifth of the width wide, inset a fifth of its slot. With
        // width 100, slots are 20 wide and bar 0 spans 4 to 16.
        int left = (((drawBounds.width() / 5) * 3) / 5);
        for (int i2 = 0; i2 < getChildCount(); i2++) {
            AnimatedProperties child = getChild(i2);
            int left2 = (i2 * width) + drawBounds.left;
            int top = (width / 5) + left2;
            int top2 = drawBounds.top;
            child.setDrawBounds(
                top,
                top2,
                left + top,
                drawBounds.bottom
            );
        }
    }
}
