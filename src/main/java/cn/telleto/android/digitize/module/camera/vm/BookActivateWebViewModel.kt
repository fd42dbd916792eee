/*
 * Produces the input streams that answer a web page's intercepted requests. handlePhpRequest sends
 * a URL's query to WelderexAppRequestApi, adding the code, bgrant and crc held here and a
 * timestamp, and wraps the reply text as bytes. openResource serves fonts, stored audio,
 * dictionary entries or suggest assets. Both return null only for an empty URL; a miss or an
 * exception gives an empty stream instead.
 */
package cn.telleto.android.digitize.module.camera.vm

import android.net.Uri
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream

class BookActivateWebViewModel : BaseViewModel() {

    companion object {

        val tag: String by lazy {
            "BookActivateWebViewModel"
        }
    }

    var url: String? = null
    /**
     * When non-null, it is sent as the code parameter on every handlePhpRequest call, after the
     * URL's own query parameters; crc and bgrant below are sent the same way.
     */
    var code: String? = null
    var crc: String? = null
    var bgrant: String? = null
    var isAuthorized = false
    var isActivated = false
    var errorMessage = ""

    fun handlePhpRequest(url: String): ByteArrayInputStream? {

        WelderexLogApi.info(tag, "handlerPhpRequest url: $url")

        if (url.isEmpty()) {
            return null
        }

        var data: ByteArrayInputStream? = null

        try {

            val uri = Uri.parse(url)
            val keys = uri.queryParameterNames
            // The first label of the host selects the request domain
            val base = uri.host?.substring(0, uri.host?.indexOf(".") ?: 0) ?: ""
            var api = uri.lastPathSegment ?: ""
            if (api.endsWith(".php")) {
                api += "?"
            }

            WelderexLogApi.debug(tag, "handlerPhpRequest() domain=$base. api=$api")

            // For host abc.example.com, base is abc, so the request goes to domain "abc." with the
            // last path segment as api, e.g. login.php? for /x/login.php. A host without a dot
            // makes substring throw, and the catch then leads to an empty stream.
            val str = WelderexAppRequestApi.stringRequest(
                "$base.", api
            ) {
                for (key in keys) {
                    it.put(key, uri.getQueryParameter(key))
                }
                code?.let { code ->
                    it.put("code", code)
                }
                bgrant?.let { code ->
                    it.put("bgrant", code)
                }
                crc?.let { code ->
                    it.put("crc", code)
                }
                it.put("ts", WelderexAppEnvApi.ts)
            }

            data = ByteArrayInputStream(str?.toByteArray() ?: byteArrayOf())

        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }

        if (data == null) {
            WelderexLogApi.error(tag, "empty data url: $url")
            data = ByteArrayInputStream(byteArrayOf())
        }

        return data
    }

    fun openResource(url: String): InputStream? {

        WelderexLogApi.info(tag, "url: $url")

        if (url.isEmpty()) {
            return null
        }

        var data: InputStream? = null

        try {
            var str = when {
                url.endsWith(".ttf") || url.endsWith(".otf") -> {
                    BaseApplication.getApplication2().resources.assets.open(
                        "font/${url.substring(url.lastIndexOf("/") + 1).lowercase()}"
                    )
                }
                url.endsWith(".mp3") || url.endsWith(".wav") -> {
                    val relative = url.replace("https://localhost/", "")
                    // A rejected audio path gets an empty stream, not null, so it also skips the
                    // dictionary and asset fallback below.
                    if (staysInBase(relative)) {
                        FileStorageApi.openInputStream("${File.separator}$relative")
                    } else {
                        ByteArrayInputStream(byteArrayOf())
                    }
                }
                else -> {
                    null
                }
            }

            // Other types are looked up by the path after the localhost prefix, first in the
            // dictionary, then in the suggest assets with any query removed: css/a.css?v=2 opens
            // suggest/css/a.css.
            if (str == null) {
                val key = url.replace("https://localhost/", "")

                val filePath = ResourceBuilder.findDictWithSuffix("10035", ".ui_resources")?.searchByKeyForBuffer2(key)
                if (filePath != null) {
                    str = ByteArrayInputStream(filePath)
                } else {
                    val path = if (key.startsWith("suggest")) {
                        key
                    } else {
                        "suggest/$key"
                    }
                    str = BaseApplication.getApplication2().resources.assets.open(if (path.contains("?")) path.substring(0, path.indexOf("?")) else path)
                }
            }

            data = str
        } catch (e: Exception) {
        }

        if (data == null) {
            WelderexLogApi.error(tag, "empty data url: $url")
            data = ByteArrayInputStream(byteArrayOf())
        }

        return data
    }

    /**
     * Kotlin's normalize resolves the .. segments it can. So a/../b becomes b and passes, while
     * a/../../b keeps a leading .. and is rejected.
     */
    private fun staysInBase(relative: String): Boolean =
        File(relative).normalize().path.split(File.separatorChar).none { it == ".." }
}
