/*
 * Asks the server to start a package download for a given cikuId and version, then reports the
 * outcome through callback. The work runs in the model's viewModelScope, so clearing that view
 * model cancels it.
 */
package cn.telleto.android.digitize.module.base

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.repo.network.RequestApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Same flow as StartDSDMaterialDownload, but passes cikuId and ver explicitly.
 */
internal class StartDSDLexiconDownload(private val model:BaseDownloadViewModel,
    private val dtype:String?,
    private val packageName: String,
    private val cikuId: String,
    private val ver:String,
    private val type: Int,
    private val callback: (Boolean) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        model.viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                // dtype.toString() turns a null dtype into the text null; the request runs on the
                // IO dispatcher.
                RequestApi.requestPackageDownload(dtype.toString(), packageName, cikuId, ver, type)
            }
            // Only state 1 counts as success; any other state shows bean.msg as a toast before
            // callback receives false.
            if (bean.state == 1) {
                launch(Dispatchers.Main) {
                    callback.invoke(true)
                }
            } else {
                WelderexAppUiApi.showToast(bean.msg)
                launch(Dispatchers.Main) {
                    callback.invoke(false)
                }
            }
        }

    }

}
