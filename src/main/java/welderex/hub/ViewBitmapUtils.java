/*
 * Static helpers that set a view's focusable mode and clear the preferred color space of decode
 * options.
 */
package welderex.hub;

import android.graphics.BitmapFactory;
import android.view.View;

/**
 * 视图与位图解码选项的辅助方法。
 */
public final class ViewBitmapUtils {

  public static void setFocusable(int focusable, View view) {
    view.setFocusable(focusable);
  }

  public static void clearColorSpace(BitmapFactory.Options options) {
    options.inPreferredColorSpace = null;
  }
}
