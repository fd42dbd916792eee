/*
 * Maps a URL requested by a web page to a local InputStream. Font URLs read from the app's font
 * assets, and audio URLs read from file storage after a check for parent-directory segments.
 * Anything still unresolved is looked up by name in a resource dictionary, then in the suggest
 * asset folder. An empty URL returns null, and every other URL returns a stream, which is empty
 * when nothing was found or an exception occurred.
 */
package cn.telleto.android.digitize.module.set.vm

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream

class WebShowViewModel : BaseViewModel() {
    companion object {
        val TAG: String by lazy { "WebShowViewModel" }
    }

    fun openResource(url: String): InputStream? {
        WelderexLogApi.info(TAG, "url: $url")
        if (url.isEmpty()) {
            return null
        }
        var inputStream: InputStream? = null
        try {
            when {
                url.endsWith(".ttf") || url.endsWith(".otf") -> {//截取字体文件名
                    val fontName = url.substring(url.lastIndexOf("/") + 1)
                    val assetManager = BaseApplication.getApplication().resources.assets
                    inputStream = assetManager.open("font/" + fontName.lowercase())
                }

                url.endsWith(".mp3") || url.endsWith(".wav") -> {//截取音频文件名
                    val audioPath = url.replace("https://localhost/","")
                    // A path such as "a/../b.mp3" is rejected here, leaving the stream null so the
                    // dictionary and asset lookup below run instead.
                    if (hasNoParentSegment(audioPath)) {
                        inputStream = FileStorageApi.openInputStream(File.separator + audioPath)
                    }
                }
            }
            // This is reached when the audio branch produced nothing or the URL matched neither
            // suffix; a failed font open jumps straight to the catch.
            if (inputStream == null) {
                val fileName = url.replace("https://localhost/","")
                val dict = ResourceBuilder.instance.findDictWithSuffix("10035", ".ui_resources")
                // The lookup key keeps any query string, unlike the asset path built below.
                val decompressBuff = dict?.searchByKeyForBuffer2(fileName)
                if (decompressBuff != null){
                    inputStream = ByteArrayInputStream(decompressBuff)
                } else {
                    val assetPath = if (fileName.startsWith("suggest")){
                        fileName
                    } else {
                        "suggest/$fileName"
                    }
                    // For "icons/a.png?v=2" the asset path becomes "suggest/icons/a.png?v=2" and
                    // then "suggest/icons/a.png".
                    val realPath = if (assetPath.contains("?")){
                        assetPath.substring(0, assetPath.indexOf("?"))
                    } else {
                        assetPath
                    }
                    inputStream = BaseApplication.getApplication().resources.assets.open(realPath)
                }
            }
        } catch (e: Exception){
            // any failure falls through to the empty stream below
        }
        if (inputStream == null){
            WelderexLogApi.error(TAG, "empty data url: $url")
            inputStream = ByteArrayInputStream(ByteArray(0))
        }
        return inputStream
    }

    private fun hasNoParentSegment(relativePath: String): Boolean {
        // Splits on both slash kinds so a ".." segment is found whichever separator the URL uses.
        return relativePath.split('/', '\\').none { it == ".." }
    }
}
