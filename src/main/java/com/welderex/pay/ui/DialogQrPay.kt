/*
 * Shows a QR code for paying a grant, then polls until that grant is authorized. onCreate reads
 * grant, price and quantity from the arguments, and onViewReady builds a signed URL from them and
 * draws it as a QR bitmap. onResume resets the counters and starts a chain of coroutine rounds,
 * which onStop cancels. Each round waits pollDelay and checks authorization. If the grant is not
 * yet authorized, the round sends an auth request and launches the next round with a longer gap as
 * the count grows. The chain ends on success, on reaching the round limit, or on stop.
 */
package com.welderex.pay.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.R
import com.welderex.pay.databinding.ModulePayLayoutDialogQrPayBinding
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogQrPay : AppBaseViewBindingDialogFragment<ModulePayLayoutDialogQrPayBinding>() {
    companion object

    /**
     * In the code shown, it is invoked only with (null, true), right before dismiss.
     */
    var callback: ((error: String?, success: Boolean) -> Unit)? = null

    //数据
    private var grant: String? = null
    private var quantity: String? = null
    private var price: String? = null
    private var qrUrl: String? = null//二维码图片地址

    //UI
    private var qrBitmap: Bitmap? = null  //二维码

    //任务数据
    private var pollJob: Job? = null
    /**
     * onViewReady and onResume both reset pollDelay to 2000 ms and repeatCount to 0.
     */
    private var pollDelay = 2000L // 轮询间隔
    private var repeatCount = 0 // 轮询次数
    /**
     * onStop clears polling so that startAuthPolling launches nothing more, and onResume sets it
     * again.
     */
    private var polling = true

    override fun initLayout() = R.layout.module_pay_layout_dialog_qr_pay

    override fun getDialogSize(): Triple<Int, Int, Float> {
        val metrics = resources.displayMetrics
        // The width is the shorter screen side, so the dialog never gets wider than the screen is
        // tall in landscape.
        val width = if (metrics.widthPixels > metrics.heightPixels) metrics.heightPixels else metrics.widthPixels
        return Triple(width, -2, 0.7F)
    }

    override fun initView() {
        // A tap hides the expired label and rebuilds the QR through onViewReady, which also drops
        // pollDelay back to 2 s.
        binding.tvQrCodeExpired.setOnClickListener {
            binding.tvQrCodeExpired.visibility = View.GONE
            onViewReady()
        }
        price?.let {
            binding.tvActivateAllPrice.text = getString(R.string.pay_module_price_text, it)
        }
    }

    override fun onViewReady() {
        // A null grant leaves qrUrl null, and the qrUrl!! below then throws.
        qrUrl = grant?.let { grant ->
            val atid = WelderexAppEnvApi.atypeId.toString()
            val version = WelderexAppEnvApi.version
            val channel = WelderexAppEnvApi.channel.toString()
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val time = WelderexAppEnvApi.ts
            val registrationTs = WelderexAppEnvApi.clientId
            val savedHost: String by AppSharedPreferenceApi("0009", "")
            // The signed string is atid, version, channel, clientId, uid, grant, then quantity,
            // time and the salt. Quantity is skipped when it is empty or "0". The MD5 of this
            // string is placed in the URL path just before qrpay.html.
            val sign = StringBuilder(atid + version + channel + registrationTs + uid + grant)
                .append(if (quantity.isNullOrEmpty() || quantity == "0") "" else quantity.orEmpty())
                .append(time)
                .append("<QR_PAY_SIGN_SALT>")
                .toString()
            val md5 = WelderexAppStringApi.getMD5String(sign)
            "${AppRequestUrlApi.buildHostUrl("pay.", savedHost)}$atid/$channel/$uid/$registrationTs/$version/$time/$grant/${
                if (quantity.isNullOrEmpty() || quantity == "0") "" else "$quantity/"
            }$md5/qrpay.html"
        }
        WelderexLogApi.error(dlgTag, "qrUrl=$qrUrl")
        qrBitmap = WelderexAppUiApi.createQrCodeBitmap(
            qrUrl!!,
            WelderexAppUiApi.dip2px(150F),
            WelderexAppUiApi.dip2px(150F),
            8
        )
        // A null bitmap keeps whatever image was already showing.
        if (qrBitmap != null) binding.ivQrcode.setImageBitmap(qrBitmap)

        repeatCount = 0
        pollDelay = 2000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arg ->
            grant = arg.getString("extra_pay_grant")
            price = arg.getString("extra_pay_price")
            quantity = arg.getString("extra_pay_quantity")
        }
    }

    override fun onDestroy() {
        WelderexAppUiApi.recycleBitmap(qrBitmap)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The previous round is cancelled so that only one polling chain runs.
        if (pollJob?.isActive == true) pollJob?.cancel()
        pollDelay = 2000L
        repeatCount = 0
        polling = true
        startAuthPolling()
    }

    override fun onStop() {
        super.onStop()
        polling = false
        if (pollJob?.isActive == true) pollJob?.cancel()
    }

    private fun startAuthPolling() {
        if (!polling) return
        // Without a network the toast appears, but polling still goes on.
        if (!WelderexRequestClient.isNetworkAvailable(context)) WelderexAppUiApi.showToast(R.string.pay_module_no_network)
        // Each round is a new job, and it schedules the next one at its end. pollJob therefore
        // always points at the latest round.
        pollJob = launch {
            WelderexLogApi.info(dlgTag, "repeatCount=$repeatCount timeGap=$pollDelay time=${WelderexAppEnvApi.ts}")
            // The wait comes first, so the first check happens 2 s after resume.
            delay(pollDelay)
            if (WelderexAppAuthApi.isAuthorize(
                    grant!!
                )
            ) {
                callback?.invoke(null, true)
                dismiss()
            } else {
                // The auth result is not read here. Only the isAuthorize call in the next round
                // sees its effect.
                withContext(Dispatchers.IO) { WelderexAppRequestApi.auth(grant) }
                //轮询 60 次后 展示二维码过期功能
                if (repeatCount > 60) {
                    binding.tvQrCodeExpired.visibility = View.VISIBLE
                }
                // The ranges overlap, and when picks the first match. repeatCount 180 gives 4000
                // and 240 gives 6000. Each new delay takes effect from the next round.
                when (repeatCount) {
                    in 120..180 -> {
                        pollDelay = 4000L //4 second
                    }

                    in 180..240 -> {
                        pollDelay = 6000L //6 second
                    }

                    in 240..300 -> {
                        pollDelay = 30000L //30 second
                    }

                    in 300..Int.MAX_VALUE -> {//轮询次数超过上限后 提示用户超时
                        WelderexAppUiApi.showToast(R.string.qr_code_pay_failed)
                        dismiss()
                        return@launch
                    }
                }
                // The count goes up only for rounds that did not end the chain.
                repeatCount++
                startAuthPolling()
            }
        }
    }
}
