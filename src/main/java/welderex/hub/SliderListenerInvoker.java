/*
 * Calls a Slider change listener with an untyped source object, which is cast to Slider and throws
 * ClassCastException for any other type.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderListenerInvoker {
  public static void notifyValueChange(Slider.OnChangeListener listener, @NonNull Object input, float value, boolean fromUser) {
    listener.onValueChange((Slider) input, value, fromUser);
  }
}
