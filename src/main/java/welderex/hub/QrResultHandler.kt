/*
 * Handles decoded QR text for QrCodeXFragment. Non-empty reads are throttled against the host's
 * shared startTime, then sorted by prefix into activation links, batch page codes or content
 * codes. Activation and content codes are described as a parameter map and passed to a
 * QrScanResultHandler. Empty reads instead start ScanRetryAction through ScopeLauncher on the view
 * model's scope.
 */
package welderex.hub

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.camera.ui.QrCodeXFragment
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.log.api.WelderexLogApi
import java.util.HashMap

class QrResultHandler(private val host: QrCodeXFragment) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        if (!text.isNullOrEmpty()) {
            var content: String = text
            val tm = System.currentTimeMillis()
            WelderexLogApi.error(host.logTag(), "onQRCodeRead() result=$content delta=${tm - host.startTime}")
            // Reads that come within 2000 ms of the last accepted one are logged and dropped. For
            // example, with startTime at 10,000, a read at 11,500 is ignored, and a read at 12,100
            // is handled and moves startTime to 12,100.
            if (tm - host.startTime >= 2000) {
                host.startTime = tm
                checkQrcodeResult(host.viewModel, QrScanResultHandler(host), content)
                WelderexLogApi.error(host.logTag(), "onQRCodeRead: end tm--${System.currentTimeMillis()}")
            }
        } else {
            val scope = host.viewModel.viewModelScope
            ScopeLauncher(ValueRef(), scope, ScanRetryAction(host)).invoke()
        }
    }

    private fun checkQrcodeResult(viewModel: QrCodeViewModel, callback: QrScanResultHandler, text: String) {
        var content = text
        // Unlike the activation prefix, the batch prefix is matched in its upper-case form.
        val batchPrefix = "https://b.samplehost.example/".uppercase()
        if (content.startsWith("https://samplehost.example/se/10010/")) {
            val uri = Uri.parse(content)
            val names = uri.queryParameterNames
            val grant = uri.getQueryParameter("bgrant")
            val hasAuth = WelderexAppAuthApi.isAuthorize(grant)
            val params = mutableMapOf<String, String?>(
                "keyMode" to "activate",
                "hasAuth" to hasAuth.toString(),
                "url" to content
            )
            // The three fixed entries come first and query parameters only fill in missing keys,
            // so a query parameter named url cannot replace the scanned text.
            for (name in names) {
                if (!params.containsKey(name)) {
                    params[name] = uri.getQueryParameter(name)
                }
            }
            WelderexLogApi.uLog("checkQrcodeResult() Activate callback=$callback text=$content hasAuth=$hasAuth grant=$grant map=$params")
            callback.invoke(params)
        } else if (content.startsWith(batchPrefix)) {
            val suffixes = arrayOf("A", "B", "C")
            for (suffix in suffixes) {
                val prefix = batchPrefix + suffix
                if (!TextUtils.isEmpty(content) && content.startsWith(prefix)) {
                    // For suffixes A and B the rest of the text is read as a page number and only
                    // logged, with no callback. A bare prefix with nothing after it stops the
                    // scan.
                    if (arrayOf("A", "B").contains(suffix)) {
                        if (content.equals(prefix, ignoreCase = true)) {
                            break
                        }
                        content = content.replace(prefix, "", false)
                        // The remaining code is a base-36 page number
                        val digitIndex = HashMap<String, Int>()
                        val digits = QrCodeViewModel.PAGE_CODE_CHARS
                        for (i in digits.indices) {
                            digitIndex[digits[i]] = i
                        }
                        var page = 0
                        // Each character's index in PAGE_CODE_CHARS is weighted by 36 raised to
                        // its distance from the end. If the characters sit at indices 1 and 2, the
                        // page is 1*36 + 2 = 38. Any character not in the table gives -1.
                        for (i in 0 until content.length) {
                            val ch = content[i].toString()
                            if (!digitIndex.containsKey(ch)) {
                                page = -1
                                break
                            }
                            val digit = digitIndex[ch]
                            val exponent = content.length - i - 1
                            page += if (exponent == 0) {
                                digit!!
                            } else {
                                Math.pow(36.0, exponent.toDouble()).toInt() * digit!!
                            }
                        }
                        if (page > 0) {
                            WelderexLogApi.uLog("checkQrcodeResult() page=$page")
                            break
                        }
                        continue
                    }
                    // Suffix C looks up its grant and content info from the view model by gid. A
                    // missing entry leaves the related map values null.
                    val gid = "10010#$suffix"
                    val grant = viewModel.grantsByGid[gid]
                    val contentInfo = viewModel.contentInfoByGid[gid]
                    val hasAuth = WelderexAppAuthApi.isAuthorize(grant)
                    val params = mapOf(
                        "gid" to gid,
                        "keyMode" to "content",
                        "bgrant" to grant,
                        "hasAuth" to hasAuth.toString(),
                        "url" to content,
                        "dtype" to contentInfo?.first,
                        "title" to contentInfo?.second
                    )
                    WelderexLogApi.uLog("checkQrcodeResult() Content callback=$callback text=$content hasAuth=$hasAuth map=$params")
                    callback.invoke(params)
                }
            }
        } else {
            // Text that matches no known prefix still triggers the callback, with an empty map.
            callback.invoke(emptyMap())
        }
    }
}
