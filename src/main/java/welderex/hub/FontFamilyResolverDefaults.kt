/*
 * Forwards to FontFamily.Resolver.resolve with defaults: no font family, normal weight and style,
 * and all synthesis allowed. It gives Java callers a static entry point and returns the resolver's
 * State unchanged.
 */
package welderex.hub

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

object FontFamilyResolverDefaults {
  @JvmStatic
  fun resolve(
    resolver: FontFamily.Resolver,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    fontStyle: FontStyle = FontStyle.Normal,
    fontSynthesis: FontSynthesis = FontSynthesis.All
  ): State<Any> {
    return resolver.resolve(
      fontFamily = fontFamily,
      fontWeight = fontWeight,
      fontStyle = fontStyle,
      fontSynthesis = fontSynthesis
    )
  }
}
