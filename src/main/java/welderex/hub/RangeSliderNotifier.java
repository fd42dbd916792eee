package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderNotifier {
    /**
     * obj must be a RangeSlider, or a ClassCastException is thrown.
     */
    public static void notifyValueChange(RangeSlider.OnChangeListener onChangeListener, @NonNull Object obj, float f, boolean z) {
        onChangeListener.onValueChange((RangeSlider) obj, f, z);
    }
}
