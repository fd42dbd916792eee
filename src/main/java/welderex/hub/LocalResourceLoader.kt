/*
 * Resolves a resource URL to an InputStream from local sources and returns null only for a null or
 * empty URL. Fonts come from the font asset folder, and mp3 and wav files from MediaFileStore. Any
 * other URL, or one of those when the result is null, is looked up by name in the ui_resources
 * lexicon and then in the suggest asset folder. An exception at any step stops the search, and
 * both a failure and no match yield an empty stream.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.log.api.WelderexLogApi

import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.util.Locale

class LocalResourceLoader : BaseRepository() {
    companion object {
        val tag: Lazy<String> = lazy { LocalResourceLoader::class.java.getSimpleName() }
    }

    fun openUrl(url: String?): InputStream? {
        var immediate: InputStream? = null
        WelderexLogApi.info(tag.value, "url: " + url)
        if (url.isNullOrEmpty()) {
            return null
        }

        try {
            val local: InputStream? =
                if (url.endsWith(".ttf") || url.endsWith(".otf")) {
                    val fileName: String = url.substring(url.lastIndexOf("/") + 1)
                    BaseApplication.getInstance().getResources().getAssets()
                        .open("font/" + fileName.lowercase(Locale.ROOT))
                } else if (url.endsWith(".mp3") || url.endsWith(".wav")) {
                    val fileName: String = url.replace("https://localhost/", "")
                    MediaFileStore.openStream(File.separator + fileName)
                } else {
                    null
                }
            if (local == null) {
                val fileName: String = url.replace("https://localhost/", "")
                val search: LexiconSearcher? =
                    ContentLoader.getInstance().search("10035", ".ui_resources")
                val contentBuff2: ByteArray? = search?.searchByKeyForBuffer2(fileName)
                if (contentBuff2 != null) {
                    immediate = ByteArrayInputStream(contentBuff2)
                } else {
                    var assetName: String = fileName
                    // For example, img/x.png?v=2 becomes suggest/img/x.png; the query is cut only
                    // for this asset lookup and is still part of the lexicon key.
                    if (!assetName.startsWith("suggest")) {
                        assetName = "suggest/" + assetName
                    }
                    if (assetName.contains("?")) {
                        assetName = assetName.substring(0, assetName.indexOf("?"))
                    }
                    immediate = BaseApplication.getInstance().getResources().getAssets()
                        .open(assetName)
                }
            } else {
                immediate = local
            }
        } catch (e: Exception) {
            // any failure falls back to an empty stream below
        }

        if (immediate == null) {
            WelderexLogApi.error(tag.value, "empty data url: " + url)
            immediate = ByteArrayInputStream(ByteArray(0))
        }
        return immediate
    }
}
