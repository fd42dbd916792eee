/*
 * Animates a 3x3 grid of dots. Each of the nine DotAnimator children runs the same keyframe curve
 * with its own start delay, and onBoundsChange lays the children out cell by cell.
 */
package welderex.hub;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public final class DotsLoadingDrawable extends MultiDrawable {
    @Override
    public final BaseAlphaDrawable[] createChildren() {
        // Start delay of each cell of the 3x3 grid
        int[] iArr = {200, 300, 400, 100, 200, 300, 0, 100, 200};
        int i = 0;
        DotAnimator[] dotAnimatorArr = {new DotAnimator(), new DotAnimator(), new DotAnimator(), new DotAnimator(), new DotAnimator(), new DotAnimator(), new DotAnimator(), new DotAnimator(), new DotAnimator()};
        // Index i is row i/3 and column i%3, so the delay grows 100 ms per column rightward and
        // per row upward: the bottom-left dot starts at 0 ms and the top-right at 400 ms, giving a
        // diagonal wave.
        while (i < 9) {
            dotAnimatorArr[i].animationDelay = iArr[i];
            i++;
        }
        return dotAnimatorArr;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        Rect bounds = BaseAlphaDrawable.contentBounds(rect);
        // Each cell is a truncated third of the content box. For a 100x100 box the cells are
        // 33x33, so child 4 (row 1, column 1) spans 33 to 66, and one pixel stays empty at the
        // right and bottom.
        int width = (int) (bounds.width() * 0.33f);
        int height = (int) (bounds.height() * 0.33f);
        for (int i = 0; i < getChildCount(); i++) {
            int i2 = i % 3;
            int i3 = i / 3;
            int i4 = (i2 * width) + bounds.left;
            int i5 = (i3 * height) + bounds.top;
            getChild(i).setDrawBounds(i4, i5, i4 + width, i5 + height);
        }
    }

    public final class DotAnimator extends AbstractDotAnimator {
        public DotAnimator() {
        }

        @Override
        public final ValueAnimator createAnimator() {
            // The animated property goes from 1 to 0 by 35% (455 ms of 1300), back to 1 by 70%
            // (910 ms), then holds; the same fractions serve as interpolator points.
            float[] fArr = {0.0f, 0.35f, 0.7f, 1.0f};
            KeyframeAnimatorBuilder keyframeAnimatorBuilder = new KeyframeAnimatorBuilder(this);
            keyframeAnimatorBuilder.addFloatKeyframes(fArr, BaseAlphaDrawable.ANIMATED_PROPERTY, new Float[]{1.0f, 0.0f, 1.0f, 1.0f});
            keyframeAnimatorBuilder.duration = 1300L;
            keyframeAnimatorBuilder.setInterpolatorPoints(fArr);
            return keyframeAnimatorBuilder.build();
        }
    }
}
