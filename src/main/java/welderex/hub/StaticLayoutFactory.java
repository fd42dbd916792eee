/*
 * Builds a layout builder over text from 0 to end with width Integer.MAX_VALUE, so lines never
 * wrap for width.
 */
package welderex.hub;

import android.text.StaticLayout;
import android.text.TextPaint;

/** 创建不限宽度的 StaticLayout.Builder。*/
public final class StaticLayoutFactory
{
  public static StaticLayout.Builder createBuilder( CharSequence
  charSequence, int end, TextPaint textPaint){
    return StaticLayout.Builder.obtain
            (charSequence, 0, end, textPaint, Integer.MAX_VALUE);
  }
}
