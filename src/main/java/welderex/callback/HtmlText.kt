package welderex.callback

import android.text.Html
import android.text.Spanned

/**
 * The extension form of ApiCompatKt.fromHtmlText: flag 0 is Html.FROM_HTML_MODE_LEGACY.
 */
fun String.fromHtmlText(): Spanned = Html.fromHtml(this, 0)
