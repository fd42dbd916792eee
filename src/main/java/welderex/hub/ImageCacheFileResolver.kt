/*
 * Builds the image cache directory file by putting the relative name "image_cache" under a given
 * base directory, after measuring how long that name's root prefix is.
 */
package welderex.hub

import java.io.File

open class ImageCacheFileResolver : FileUtilsBase() {

    companion object {
        // Resolves "image_cache" against the given directory unless that path is already rooted
        @JvmStatic
        fun resolveImageCacheFile(defaultImageCacheDirFile: File): File {
            var imageCacheDirFile = File("image_cache")
            val path = imageCacheDirFile.path
            // The position of the first separator picks which root form applies; -1 means the path
            // has no separator at all.
            var separatorIndex: Int = path.indexOf(File.separatorChar, 0, false)
            val rootLength: Int
            if (separatorIndex == 0) {
                // A double leading separator is a host-and-share form. Its root runs through the
                // separator after the share name, or to the end of the path when there is none.
                if (path.length > 1 && path[1] == File.separatorChar) {
                    val hostEnd = path.indexOf(File.separatorChar, 2, false)
                    if (hostEnd >= 0) {
                        separatorIndex = path.indexOf(File.separatorChar, hostEnd + 1, false)
                        rootLength = if (separatorIndex >= 0) separatorIndex + 1 else path.length
                    } else {
                        rootLength = 1
                    }
                } else {
                    rootLength = 1
                }
            } else if (separatorIndex > 0 && path[separatorIndex - 1] == ':') {
                rootLength = separatorIndex + 1
            } else {
                // "image_cache" has no separator and no trailing colon, so rootLength is 0 here
                // and the base is always put in front.
                rootLength = if (separatorIndex == -1 && path.endsWith(':')) path.length else 0
            }
            if (rootLength <= 0) {
                val baseName = defaultImageCacheDirFile.toString()
                // This avoids a doubled separator: the bases "/data/cache/" and "/data/cache" both
                // give "/data/cache/image_cache".
                imageCacheDirFile = if (baseName.isEmpty() || baseName.endsWith(File.separatorChar))
                    File(baseName + imageCacheDirFile)
                else
                    File(baseName + File.separatorChar + imageCacheDirFile)
            }
            return imageCacheDirFile
        }
    }
}
