/*
 * Forwards start and stop tracking-touch events to a RangeSlider listener, casting the untyped
 * slider argument. Any other type throws ClassCastException.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderTouchDispatcher {
    public static void dispatchStartTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object slider) {
        onSliderTouchListener.onStartTrackingTouch((RangeSlider) slider);
    }

    public static void dispatchStopTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object slider) {
        onSliderTouchListener.onStopTrackingTouch((RangeSlider) slider);
    }
}
