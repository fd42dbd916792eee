/*
 * Forwards touch start and stop to a slider touch listener, casting the untyped slider argument to
 * Slider; a non-Slider argument throws ClassCastException before the listener is reached.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderTouchHelper {

    public static void notifyStartTracking(Slider.OnSliderTouchListener listener,
                                           @NonNull Object slider) {
        listener.onStartTrackingTouch((Slider) slider);
    }

    public static void notifyStopTracking(Slider.OnSliderTouchListener listener,
                                          @NonNull Object slider) {
        listener.onStopTrackingTouch((Slider) slider);
    }
}
