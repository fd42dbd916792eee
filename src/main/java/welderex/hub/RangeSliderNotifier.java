package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderNotifier {
    /**
     * slider must be a RangeSlider, or a ClassCastException is thrown.
     */
    public static void notifyValueChange(RangeSlider.OnChangeListener onChangeListener, @NonNull Object slider, float value, boolean fromUser) {
        onChangeListener.onValueChange((RangeSlider) slider, value, fromUser);
    }
}
