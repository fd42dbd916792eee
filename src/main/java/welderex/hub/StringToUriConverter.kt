/*
 * Parses the value into an Android Uri and ignores the load config; a null or non-String value
 * makes the cast throw.
 */
package welderex.hub

import android.net.Uri

class StringToUriConverter : ValueMapper<Any?, Any> {
    override fun map(
        value: Any?,
        forImageLoading: ImageLoadConfig
    ): Any = Uri.parse(value as String)
}
