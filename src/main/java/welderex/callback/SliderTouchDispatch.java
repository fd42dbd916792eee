/*
 * Forwards start and stop of touch tracking to a RangeSlider listener; the slider argument must be
 * a RangeSlider or the cast fails.
 */
package welderex.callback;

import com.google.android.material.slider.RangeSlider;

public abstract class SliderTouchDispatch {

    public static void dispatchStartTouch(RangeSlider.OnSliderTouchListener listener, Object slider) {
        listener.onStartTrackingTouch((RangeSlider) slider);
    }

    public static void dispatchStopTouch(RangeSlider.OnSliderTouchListener listener, Object slider) {
        listener.onStopTrackingTouch((RangeSlider) slider);
    }
}
