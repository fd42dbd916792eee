/*
 * Shows a payment QR code for one grant and polls until that grant reports as authorized. onCreate
 * reads the grant, price and quantity from the arguments. onInitView builds a signed URL from
 * environment and account values and draws it into a bitmap. onResume resets the counters and
 * starts startAuthRequest, which launches a delayed round that launches the next one. The chain
 * ends on authorization, on timeout, or when onStop clears polling. On success the callback gets
 * true, a purchase-success dialog is shown and the dialog dismisses itself.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogQrPayBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.log.api.WelderexLogApi

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogQrPay : BaseDbDialogFragment<LayoutDialogQrPayBinding>(), View.OnClickListener {
    /**
     * Called only with true, when a polling round finds the grant authorized.
     */
    var callback: ((result: Boolean) -> Unit)? = null
    /**
     * Holds the latest polling round; each startAuthRequest replaces it, and onResume, onStop and
     * the expired-hint tap cancel it.
     */
    var authJob: Job? = null
    var payGrant: String? = null
    var payPrice: String? = null
    var payQuantity: String? = null
    var qrUrl: String? = null

    var qrBitmap: Bitmap? = null
    /**
     * Number of finished polling rounds; it drives both the expired hint and the interval
     * back-off.
     */
    var repeatCount = 0
    var pollInterval = 2000L

    /**
     * startAuthRequest checks this flag before doing anything, so clearing it in onStop stops the
     * chain even if a round is about to relaunch.
     */
    var polling = true

    override fun getDialogSize(): Triple<Int, Int, Float> {
        // Uses the shorter screen side, so a 1920x1080 landscape screen gives a dialog 1080 px
        // wide.
        val w = resources.displayMetrics.run { if (widthPixels > heightPixels) heightPixels else widthPixels }
        return Triple(w, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            payGrant = it.getString("extra_pay_grant")
            payPrice = it.getString("extra_pay_price")
            payQuantity = it.getString("extra_pay_quantity")
        }
    }

    override fun onInitView() {
        qrUrl = payGrant?.let {
            val appKey = "10010"
            val privateKey = "PAY_QR_SIGN_KEY_PLACEHOLDER"
            var md5Key = ""
            val type = WelderexAppEnvApi.getChannel().toString()
            val version = WelderexAppEnvApi.getVersion()
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val ts = WelderexAppEnvApi.getTs()
            val imei = WelderexAppEnvApi.getClientId()
            // A quantity of "" or "0" counts as absent, so "3" adds "3" to the signature input
            // while "0" adds nothing.
            val qty = payQuantity?.let {
                if (it.isNotEmpty() && it != "0") it else ""
            }.orEmpty()
            // quantity path segment, only present for a valid quantity
            val quantity = payQuantity?.let {
                if (it.isNotEmpty() && it != "0") it + File.separator else ""
            }.orEmpty()
            // The signature input order differs from the path order below, so both orders must be
            // kept exactly as they are.
            val resultKey = WelderexAppStringApi.getMD5String(appKey + version + type + imei + uid + it + qty + ts + privateKey)
            val sep = File.separator
            // For example the result is host +
            // appKey/channel/uid/clientId/version/ts/grant/[qty/]signature/qrpay.html.
            md5Key += AppRequestUrlApi.buildHostUrl(
                "pay.",
                ""
            ).orEmpty() + appKey + sep + type + sep + uid + sep + imei + sep + version + sep + ts + sep + it + sep + quantity + resultKey + sep + "qrpay.html"
            md5Key
        }
        WelderexLogApi.error(tag, "qrUrl=$qrUrl")

        // Renders a 150dp square code; the bitmap is kept so onDestroy can recycle it.
        qrUrl!!.let {
            val dimen = WelderexAppUiApi.dip2px(150f)
            qrBitmap = BitmapApi.createQrCode(it, dimen, dimen, 8)
            qrBitmap?.let {
                binding.ivQrcode.setImageBitmap(it)
            }
        }
        repeatCount = 0
        pollInterval = 2000L
    }

    override fun onInitData() {
        // Restarts the chain without resetting repeatCount or pollInterval, so the back-off
        // carries on from where it was.
        binding.tvQrCodeExpired.setOnClickListener {
            authJob?.cancel()
            startAuthRequest()
        }

        // Falls back to the stored price info for the grant when no price came in the arguments.
        if (payPrice.isNullOrEmpty()) {
            payPrice = DBHomeModuleApi.loadPriceInfo(payGrant.orEmpty(), Gson())?.price
        }
        payPrice?.let {
            binding.tvActivateAllPrice.text = getString(R.string.print_price, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cancels any live round so that only one chain runs after resume; the resets restart the
        // 2-second schedule from round 0.
        authJob?.also {
            if (it.isActive) {
                it.cancel()
            }
        }
        pollInterval = 2000L
        repeatCount = 0
        polling = true

        startAuthRequest()
    }

    override fun onStop() {
        super.onStop()
        polling = false
        authJob?.also {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    override fun onDestroy() {
        // Recycles the QR bitmap before the base class tears down.
        BitmapApi.recycleBitmap(qrBitmap)
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        view?.also {
            when (it.id) {
                // Only this view id is handled, and it simply closes the dialog.
                R.id.ali_pay -> dismiss()
            }
        }
    }

    fun startAuthRequest() {
        if (!polling) return
        // A missing network only shows a toast; the round is still launched.
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application)) {
            WelderexAppUiApi.showToast(R.string.no_network)
        }
        authJob = launch {
            WelderexLogApi.info(tag, "repeatCount=$repeatCount timeGap=$pollInterval time=${WelderexAppEnvApi.getTs()}")
            delay(pollInterval)
            // The local authorization check runs before the refresh, so a refresh result is only
            // seen in the next round.
            if (WelderexAppAuthApi.isAuthorize(payGrant!!, false)) {
                if ("2562560" == payGrant) {
                    SharedPreferenceApi.saveValue("029", true)
                }
                callback?.invoke(true)
                DialogFactory.showPurchaseSuccessDialog(activity, payGrant)
                dismiss()
                return@launch
            }

            // Refreshes authorization for two fixed grant ids on the IO dispatcher.
            withContext(Dispatchers.IO) {
                WelderexAppRequestApi.auth(mutableListOf("2562561", "2562560"))
            }

            // The hint appears when repeatCount reaches 61. At 2-second delays that is after 62
            // delays, about 124 seconds.
            if (repeatCount > 60) {
                //二维码过期
                binding.tvQrCodeExpired.visibility = View.VISIBLE
            }

            //轮询逻辑：随轮询次数增加间隔，超过300次结束
            when (repeatCount) {
                in 120..180 -> {
                    pollInterval = 4000L
                }
                in 180..240 -> {
                    pollInterval = 6000L
                }
                in 240..300 -> {
                    pollInterval = 30000L
                }
                else -> if (repeatCount >= 300) {
                    WelderexAppUiApi.showToast(R.string.qr_code_pay_failed)
                    dismiss()
                    return@launch
                }
            }
            // Launches the next round from inside this one; the new job becomes authJob.
            repeatCount++
            startAuthRequest()
        }
    }

    companion object

}
