/*
 * Collects keyframe fractions and values per animated property, then builds one endlessly
 * repeating ObjectAnimator on a drawable. Callers register float or int series, optionally set the
 * interpolator, duration and start frame, and call build last. Series are keyed by property name,
 * so registering the same name again replaces the earlier series. build rotates each series so
 * that it begins at startFrame.
 */
package welderex.hub;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class KeyframeAnimatorBuilder {
    /**
     * Maps property name to its KeyframeValues. As a HashMap it keeps no insertion order, so the
     * order of value holders in the animator is unspecified.
     */
    public final HashMap valueHolders;

    /**
     * Holds one property's parallel fraction and value arrays; the subclasses only narrow the
     * value type, which build tests with instanceof to pick the keyframe kind.
     */
    public class KeyframeValues<T> {
        public final float[] fractions;
        public final Property property;
        public final T[] values;

        public KeyframeValues(float[] fArr, Property property, Object[] tArr) {
            this.fractions = fArr;
            this.property = property;
            this.values = (T[]) tArr;
        }
    }

    public final class FloatKeyframes extends KeyframeValues<Float> {
        public FloatKeyframes(float[] fArr, FloatValueProperty property, Float[] fArr2) {
            super(fArr, property, fArr2);
        }
    }

    public final class IntKeyframes extends KeyframeValues<Integer> {
        public IntKeyframes(float[] fArr, IntValueProperty property, Integer[] numArr) {
            super(fArr, property, numArr);
        }
    }

    /**
     * Both add methods call this first, so build can rely on equal array lengths; a mismatch
     * throws IllegalStateException naming both lengths.
     */
    public static void checkLengths(int fractionsLength, int valuesLength) {
        if (fractionsLength != valuesLength) {
            throw new IllegalStateException(
                String.format(
                    Locale.getDefault(),
                    "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]",
                    fractionsLength,
                    valuesLength
                )
            );
        }
    }

    public final BaseAlphaDrawable target;
    public Interpolator interpolator;
    public long duration;
    /**
     * Index where every series starts playing; it must be a valid index into each registered
     * fractions array, or build fails on the fArr[i2] read.
     */
    public int startFrame;

    public final ObjectAnimator build() {
        HashMap hashMap = this.valueHolders;
        PropertyValuesHolder[] propertyValuesHolderArr = new PropertyValuesHolder[hashMap.size()];
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            KeyframeValues keyframeValues = (KeyframeValues) entry.getValue();
            float[] fArr = keyframeValues.fractions;
            // Sized by fractions while the loop runs values.length times; checkLengths guarantees
            // the two match.
            Keyframe[] keyframeArr = new Keyframe[fArr.length];
            int i2 = this.startFrame;
            // The start frame's fraction is subtracted from every fraction, so the rotated series
            // begins at time 0.
            float f = fArr[i2];
            for (int i3 = i2; i3 < this.startFrame + keyframeValues.values.length; i3++) {
                // Wraps past the end of the arrays. Example: fractions {0, 0.5, 1} with startFrame
                // 1 visits indices 1, 2, 0 and yields times 0, 0.5 and, after wrapping, 0.5.
                int i4 = i3 % keyframeValues.values.length;
                float f2 = fArr[i4] - f;
                // A frame that fell before the start comes out negative and is moved forward by
                // the last fraction, the span of the full cycle.
                if (f2 < 0.0f) {
                    f2 += fArr[fArr.length - 1];
                }
                // Rebases the output slot so the start frame lands at index 0.
                int i5 = i3 - this.startFrame;
                Object[] objArr = keyframeValues.values;
                // Int and float series use primitive keyframes; any other subclass falls back to
                // object keyframes holding the raw value.
                if (keyframeValues instanceof IntKeyframes) {
                    keyframeArr[i5] = Keyframe.ofInt(f2, ((Integer) objArr[i4]).intValue());
                } else if (keyframeValues instanceof FloatKeyframes) {
                    keyframeArr[i5] = Keyframe.ofFloat(f2, ((Float) objArr[i4]).floatValue());
                } else {
                    keyframeArr[i5] = Keyframe.ofObject(f2, objArr[i4]);
                }
            }
            propertyValuesHolderArr[i] = PropertyValuesHolder.ofKeyframe(keyframeValues.property, keyframeArr);
            i++;
        }
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this.target, propertyValuesHolderArr);
        ofPropertyValuesHolder.setDuration(this.duration);
        // -1 is ValueAnimator.INFINITE, so the animator loops until it is cancelled.
        ofPropertyValuesHolder.setRepeatCount(-1);
        ofPropertyValuesHolder.setInterpolator(this.interpolator);
        return ofPropertyValuesHolder;
    }

    /**
     * Replaces any earlier interpolator with an ease-in-out cubic curve wrapped together with the
     * given points.
     */
    public final void setInterpolatorPoints(float... points) {
        // Ease-in-out curve
        InterpolatorWrapper interpolatorWrapper = new InterpolatorWrapper((Interpolator) new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
        interpolatorWrapper.points = points;
        this.interpolator = interpolatorWrapper;
    }

    public final void addFloatKeyframes(float[] fractions, FloatValueProperty animatedProperty, Float[] values) {
        checkLengths(fractions.length, values.length);
        this.valueHolders.put(animatedProperty.getName(), new FloatKeyframes(fractions, animatedProperty, values));
    }

    public final void addIntKeyframes(float[] fractions, IntValueProperty animatedProperty, Integer[] values) {
        checkLengths(fractions.length, values.length);
        this.valueHolders.put(animatedProperty.getName(), new IntKeyframes(fractions, animatedProperty, values));
    }

    public KeyframeAnimatorBuilder(BaseAlphaDrawable target) {
        // Defaults are 2000 ms and start frame 0; the interpolator stays null until set, which
        // ValueAnimator treats as linear.
        this.duration = 2000;
        this.startFrame = 0;
        this.valueHolders = new HashMap<>();
        this.target = target;
    }
}
