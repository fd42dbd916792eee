/*
 * Builds a cache key from an item, which must be a Uri or the cast throws. For android.resource
 * URIs, the night-mode bits of the current uiMode are appended, so light and dark variants of a
 * resource get separate keys.
 */
package welderex.hub

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

class UriCacheKeyer : ItemDescriber<Any> {

    override fun describe(item: Any, config: ImageLoadConfig) = with(item as Uri) {
        if (scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            this.toString() + '-' + (config.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            this.toString()
        }
    }
}
