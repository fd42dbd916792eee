/*
 * Asks the server to start a package download described by a StudyMaterialInfo and reports the
 * outcome through callback. As a Function0<Unit>, an instance fits any () -> Unit parameter, such
 * as checkWifiAvailable's call.
 */
package cn.telleto.android.digitize.module.base

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.StudyMaterialInfo
import cn.telleto.android.digitize.repo.network.RequestApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StartDSDMaterialDownload(private val model:BaseDownloadViewModel,
    private val info:StudyMaterialInfo,
    private val packageName: String,
    private val type: Int,
    private val callback: (Boolean) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        model.viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                // No cikuId is sent; dtype and version come from info, and the request runs on the
                // IO dispatcher.
                RequestApi.requestPackageDownload(info.dtype.toString(), packageName, null, info.v, type)
            }
            // State 1 means success; otherwise bean.msg is shown as a toast and callback receives
            // false on the main dispatcher.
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
