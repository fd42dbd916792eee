/*
 * Maps a URI naming an absolute local path to a File, removing any scheme first. Other URIs,
 * including android_asset file URIs, map to null.
 */
package welderex.hub

import android.net.Uri
import java.io.File

class UriToFileMapper : ValueMapper<Uri, File> {
    override fun map(data: Uri, imageLoadConfig: ImageLoadConfig): File? = when {
        data.isUriPathFile() -> {
            val uri = if (data.scheme != null) data.buildUpon().scheme(null).build() else data
            File(uri.toString())
        }

        else -> null
    }
}

// Absolute file paths with no scheme or the "file" scheme, excluding bundled assets.
private fun Uri.isUriPathFile(): Boolean {
    // Asset URIs are rejected first because they would otherwise pass as file-scheme absolute
    // paths.
    if (scheme == "file" && pathSegments.firstOrNull() == "android_asset") return false
    // At least one path segment is required, so a bare "/" path is rejected.
    return (scheme == null || scheme == "file") &&
            (path ?: "").startsWith('/') &&
            pathSegments.firstOrNull() != null
}
