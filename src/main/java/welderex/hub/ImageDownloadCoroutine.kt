/*
 * Goes through a JSON array of image entries and maps each name to a file in the app's image
 * directory. If the file is missing, it downloads it on the IO dispatcher. The callback gets
 * (name, local path) only when the file is present, either before or after the download. Entries
 * whose path resolves outside the image directory are skipped without a callback.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File
import java.io.IOException

class ImageDownloadCoroutine(
    private val array: JSONArray,
    private val callback: (String, String) -> Unit,
) {
    suspend fun run() {
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val name = item.optString("name")
            val maxWidth = item.optString("maxWidth")
            val maxHeight = item.optString("maxHeight")
            val imageDir = AssetHelper.JsonAssetLoader.resolve(BaseApplication.application, "image/")
            val assetName =
                "${imageDir}$name"
            // This blocks names that climb out of the directory. For example, with imageDir
            // "/data/image/" and name "../x", the canonical path is "/data/x", which lacks the
            // prefix, so the entry is skipped.
            if (!isInsideDir(imageDir.toString(), assetName)) {
                continue
            }

            val url = ApiUrls.getImageUrl(name)
            if (!AssetHelper.JsonAssetLoader.exists(assetName)) {
                withContext(Dispatchers.IO) {
                    ImageFetchCoroutine(url, assetName).run()
                }
                // Existence is checked again, so a failed download produces no callback for this
                // entry.
                if (AssetHelper.JsonAssetLoader.exists(assetName)) {
                    callback(name, assetName)
                }
            } else {
                callback(name, assetName)
            }
        }
    }

    private fun isInsideDir(base: String, path: String): Boolean =
        try {
            val baseDir = File(base).canonicalFile.path
            // The trailing separator stops a sibling such as "/data/image2/a" from matching the
            // base "/data/image".
            val prefix = if (baseDir.endsWith(File.separator)) baseDir else baseDir + File.separator
            File(path).canonicalFile.path.startsWith(prefix)
        } catch (e: IOException) {
            false
        }
}
