/*
 * Wraps a single call on a target object as a Runnable, with an integer type choosing among five
 * calls and the target cast to the class that case expects.
 */
package welderex.hub;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.processing.SettableSurface;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.constraintlayout.helper.widget.Carousel;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class TypeSwitchRunnable implements Runnable {

  public final int type;

  public final Object target;

  public TypeSwitchRunnable(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
		// The type selects which action to run on the target.
		switch (type) {
			case 0:
				((SafeCloseImageReaderProxy) target).safeClose();
				break;
			case 1:
				SettableSurface.c((SettableSurface) target);
				break;
			case 2:
				AndroidComposeView.b((AndroidComposeView) target);
				break;
			case 3:
				Carousel.a((Carousel) target);
				break;
			// Any type outside 0 to 3 lands here, so an unknown type casts the target to
			// MaterialTimePicker and throws ClassCastException if it is anything else.
			default:
				MaterialTimePicker.V((MaterialTimePicker) target);
				break;
		}
  }
}
