/*
 * Turns a numeric resource id into an android.resource URI, or returns null when the id has no
 * resource entry.
 */
package welderex.hub

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

class ResourceUriResolver : ValueMapper<Any, Uri> {
    override fun map(data: Any, config: ImageLoadConfig): Uri? {
        // Any Number is accepted and truncated by toInt; a non-Number throws ClassCastException.
        val id = (data as Number).toInt()
        val context = config.context
        val isNameFound = try {
            context.resources.getResourceEntryName(id) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        return if (isNameFound) Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + id)
        else null
    }
}
