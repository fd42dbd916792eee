/*
 * Receives result intents from the WeChat SDK. The first intent comes through onCreate and later
 * ones through onNewIntent, and each is passed to the lazily built IWXAPI. That API calls back
 * onReq or onResp on this activity. Responses of type 5 are forwarded to WelderexAppPayApi, and
 * the activity then closes.
 */
package com.welderex.pay.dao.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.R
import com.welderex.pay.api.WelderexAppPayApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        private val tag = lazy { "WXPayEntryActivity" }
    }

    /**
     * initWechatApi may return null, and every use goes through a safe call.
     */
    private val api: Lazy<IWXAPI?> = lazy { AppResourceBuilder.initWechatApi() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.module_pay_layout_activity_empty)
        try {
            // The activity closes at once if the API is null or does not accept the intent. If
            // handleIntent throws, the exception is logged and the activity stays open.
            if (api.value?.handleIntent(intent, this) != true) {
                finish()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag.value, e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this newest one.
        setIntent(intent)
        api.value?.handleIntent(intent, this)
    }

    override fun onReq(mBaseReq: BaseReq) {}
    override fun onResp(resp: BaseResp?) {
        // Null responses and types other than 5 are ignored, and the activity is left open.
        if (resp != null && resp.type == 5) {
            WelderexAppPayApi.onWeixinPayCallBack(resp)
            finish()
        }
    }
}
