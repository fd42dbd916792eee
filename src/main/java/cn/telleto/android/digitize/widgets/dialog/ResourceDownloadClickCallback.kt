package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.repo.network.RequestApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Runs once the network check of the resource download dialog passed: asks the server for the
 * dialog's package; progress then arrives through the dialog's download listener.
 */
internal class ResourceDownloadClickCallback(private val dialog: DialogResourceDownload) : () -> Unit {
    override fun invoke() {
        dialog.launch {
            val bean = async(Dispatchers.IO) {
                RequestApi.requestPackageDownload(
                    "10010",
                    dialog.packageName.orEmpty(),
                    null,
                    dialog.packageVersion,
                    dialog.packageType ?: 0
                )
            }.await()
            // Any state other than 1 is a failure and its message is shown.
            if (bean.state != 1) {
                WelderexAppUiApi.showToast(bean.msg)
            }
        }
    }
}
