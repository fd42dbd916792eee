/*
 * Maps a DynamicScheme to a color through the held MaterialDynamicColors, and kind picks the rule.
 * Kinds 0 and 1 both return highestSurface for the scheme, and every other kind calls the static
 * L1 with the held colors and the scheme. The argument must be a DynamicScheme, or apply throws
 * ClassCastException.
 */
package welderex.hub;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction3 implements Function {
   public final int kind;
   public final MaterialDynamicColors colors;

   public DynamicColorFunction3(MaterialDynamicColors colors, int kind) {
      this.kind = kind;
      this.colors = colors;
   }

   @Override
   public final Object apply(Object scheme) {
      Object color;
      switch (this.kind) {
         case 0:
            color = this.colors.highestSurface((DynamicScheme)scheme);
            break;
         case 1:
            color = this.colors.highestSurface((DynamicScheme)scheme);
            break;
         default:
            color = MaterialDynamicColors.L1(this.colors, (DynamicScheme)scheme);
      }

      return color;
   }
}
