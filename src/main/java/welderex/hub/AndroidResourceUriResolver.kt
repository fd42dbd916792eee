/*
 * Turns an android.resource URI that names a resource by type and name, such as
 * package/drawable/icon, into one naming it by numeric id. Any other URI yields null.
 */
package welderex.hub

import android.content.ContentResolver
import android.net.Uri

class AndroidResourceUriResolver : ValueMapper<Uri, Uri> {

    override fun map(data: Uri, deps: ImageLoadConfig): Uri? {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            data.authority?.isNotBlank() == true &&
            data.pathSegments.size == 2
        ) {
            data.authority.orEmpty().run {
                val res = deps.context.packageManager.getResourcesForApplication(this)
                val id = res.getIdentifier(data.pathSegments[1], data.pathSegments[0], this)
                // getIdentifier returns 0 when nothing matches, so an unknown name throws here.
                if (id == 0) {
                    throw IllegalStateException("Invalid android.resource URI: $data")
                }
                Uri.parse("android.resource://$this/$id")
            }
        } else {
            null
        }
    }
}
