package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderTouchDispatcher {
    public static void dispatchStartTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object obj) {
        onSliderTouchListener.onStartTrackingTouch((RangeSlider) obj);
    }

    public static void dispatchStopTouch(RangeSlider.OnSliderTouchListener onSliderTouchListener, @NonNull Object obj) {
        onSliderTouchListener.onStopTrackingTouch((RangeSlider) obj);
    }
}
