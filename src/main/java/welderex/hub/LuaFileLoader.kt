/*
 * Creates the Lua host on first use, with itself as the local-file listener, and answers the
 * host's file requests. Requests for .html files and three fixed Lua script names are read from
 * app assets. On an asset miss, it falls back to a lexicon lookup under the same dir/fileName
 * path. Other names and empty names give null. It also keeps loading, toolbar and URL state as
 * LiveData.
 */
package welderex.hub

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.lua.api.WelderexLuaApi
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener

import java.io.ByteArrayInputStream
import java.io.InputStream
import cn.telleto.android.digitize.repo.io.FileStorageApi

class LuaFileLoader : BaseRepository(), OnWelderexLocalFileLoadListener {
    /**
     * The lexicon is lazy, so it is fetched only when an asset read first misses.
     */
    private val lexicon = lazy { WelderexAppLexiconApi.getLuaLexicon() }

    val isLoading = MutableLiveData<Boolean>(false)

    val toolbarConfig = MutableLiveData<BaseToolbarConfig>(BaseToolbarConfig())

    val currentUrl = MutableLiveData<String>()

    internal val luaHost = lazy {
        WelderexLuaApi.createWelderexLua(BaseApplication.getInstance(), this)
    }

    override fun onLocalFileLoad(context: Context, dir: String, fileName: String): InputStream? {
        WelderexLogApi.debug(tag, "onLocalFileLoad() dir=$dir fileName=$fileName")
        // Any exception is logged and turned into null. This includes the stream constructor
        // rejecting a null array when both lookups miss.
        return try {
            if (fileName.isEmpty()) {
                return null
            }
            WelderexLogApi.error(tag, "dir: $dir fileName: $fileName")
            when {
                fileName.endsWith(".html") -> {
                    ByteArrayInputStream(loadBytes(context, dir, fileName))
                }

                fileName == "json.lua" || fileName == "main4Android.lua" || fileName == "template.lua" -> {
                    ByteArrayInputStream(loadBytes(context, dir, fileName))
                }

                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            null
        }
    }

    private fun loadBytes(context: Context, assetDir: String, fileName: String): ByteArray? {
        // The path is the dir and file name joined by a slash; for example, "web" and "index.html"
        // give "web/index.html".
        var bytes: ByteArray? = FileStorageApi.readAssetBytes(context, "$assetDir/$fileName")
        if (bytes == null) {
            bytes = lexicon.value?.searchByKeyForBuffer2("$assetDir/$fileName")
        }
        return bytes
    }
}
