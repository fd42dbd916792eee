/*
 * Turns a tapped push notification into an in-app action. handlePushClick takes the click type
 * from the promotion info and flattens its data, and handlerPushNotificationMessage then
 * dispatches on that click type string. The actions are opening a home page, a notice or web page,
 * help, purchase, word lookup or a mini program. Routing needs a live BaseActivity, which is the
 * Context for intents and the host for dialogs and coroutines. Every payload option arrives as
 * text in a flat string map and is compared as text.
 */
package cn.telleto.android.digitize.repo.push.api

import android.content.Intent
import android.net.Uri

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogWebShow

import com.google.gson.Gson
import java.lang.ref.SoftReference
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi

import kotlinx.coroutines.launch

/**
 * Holds no instance state; every member lives on the companion object.
 */
class PushApi {
    companion object {
        /**
         * Tag passed to WelderexLogApi when a browser launch fails or a mini-program query cannot
         * be parsed.
         */
        private val TAG by lazy { "PushApi" }

        /** The page that push taps are handled on; held softly so it can still be collected. */
        var boundActivity: SoftReference<BaseActivity>? = null

        /**
         * Overwrites any earlier binding, so the latest call wins.
         */
        fun bindActivity(activity: SoftReference<BaseActivity>) {
            boundActivity = activity
        }

        /**
         * Entry point from a promotion record. If push_click is null, or its clickType is null or
         * empty, nothing happens and the push is dropped silently.
         */
        fun handlePushClick(activity: BaseActivity, promotionInfo: AppPromotionInfo) {
            val pushClick = promotionInfo.push_click
            val clickType = pushClick?.clickType

            if (clickType != null && clickType.isNotEmpty()) {
                // dataFlatMap supplies the string map that every branch below reads its options
                // from.
                handlerPushNotificationMessage(activity, clickType, promotionInfo.dataFlatMap())
            }
        }

        /**
         * Click types other than "0" to "9" match no branch and have no effect. A null flatMapData
         * is tolerated: every lookup then yields null, and each branch takes its default path.
         */
        fun handlerPushNotificationMessage(
            activity: BaseActivity?,
            clickType: String,
            flatMapData: Map<String, String>?
        ) {
            // 添加判空处理，确保后续可以把activity当做空的处理，用兼容模式的方式操作！
            if (activity == null) {
                return
            }
            // Only a launchMode of exactly "1" writes the flag. Any other value leaves whatever
            // was stored earlier.
            val pushLaunchMode = flatMapData?.get("launchMode")
            val pushLaunchOne = (pushLaunchMode == "1")
            if (pushLaunchOne) {
                SharedPreferenceApi.saveValue(
                    "087",
                    pushLaunchOne
                )
            }

            // Read once before dispatch, but only the "0" branch uses it.
            val gtypeId = WelderexAppEnvApi.gtypeId
            when (clickType) {
                "0" -> BaseApplication.getApplication().let { application ->
                    activity.startActivity(
                        if (WelderexAppUiApi.isTabletDevice() && gtypeId == 10035) {
                            // The tablet page opens only when the device is a tablet and gtypeId
                            // equals 10035. If either condition fails, MainActivity opens.
                            Intent(activity, MainPadActivity::class.java)
                        } else {
                            Intent(activity, MainActivity::class.java)
                        }
                    )
                }

                "1" -> {
                    // 数据：如果nid字段有值，则优先调用 “adId/action = notice_data”； 否则会提供url字段！！！
                    val noticeId = flatMapData?.get("nid")
                    // A non-empty nid takes precedence: when it is set, the url key is never read.
                    if (!noticeId.isNullOrEmpty()) {
                        val taskTitle = flatMapData?.get("title")
                        // - 模式：**1**=浏览器打开；**2**=窗口弹框打开； 否则都是：内置webView打开；
                        val browserMode = flatMapData?.get("browserMode")
                        // For a notice, only "2" shows a dialog. "1" and any other value open
                        // AdWebDetailActivity, whereas on the url path "1" opens an external
                        // browser.
                        if (!browserMode.isNullOrEmpty() && browserMode == "2") {
                            val cancelable = flatMapData?.get("cancelable")
                            // The dialog is shown from a coroutine launched on the activity, not
                            // directly inside this call.
                            activity.launch {
                                val dialog = DialogWebShow()
                                // DialogWebShow loads the "notice_data" page of the id it gets as promotionId.
                                dialog.promotionId = noticeId
                                // For example, a missing, empty or "0" cancelable value gives
                                // true, while "1" or any other text gives false.
                                dialog.cancelable = cancelable.isNullOrEmpty() || cancelable == "0"
                                dialog.show(activity.supportFragmentManager, "DialogWebShow")
                            }
                        } else {
                            val closeModel = flatMapData?.get("closeMode")
                            val intent =
                                Intent(activity, AdWebDetailActivity::class.java).apply {
                                    putExtra("extra_show_title", taskTitle)
                                    putExtra("extra_notice_id", noticeId)
                                    putExtra("extra_action", "notice_data")
                                    // The close-mode extra is added only when the key is present,
                                    // so the receiving page finds no extra instead of a null one.
                                    if (closeModel != null) {
                                        putExtra("extra_close_mode", closeModel)
                                    }
                                }
                            activity.startActivity(intent)
                        }
                    } else {
                        val contentUrl = flatMapData?.get("url")
                        val browserMode = flatMapData?.get("browserMode")
                        val supportPay = flatMapData?.get("supportPay")
                        if (!browserMode.isNullOrEmpty() && browserMode == "1") {
                            // A null or malformed url, or no app able to handle ACTION_VIEW,
                            // throws inside runCatching. The exception is only logged, so the tap
                            // shows nothing.
                            runCatching {
                                val pushUri = Uri.parse(contentUrl)
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, pushUri
                                    )
                                )
                            }.onFailure {
                                WelderexLogApi.exception(TAG, it)
                            }
                        } else if (!browserMode.isNullOrEmpty() && browserMode == "2") {
                            val cancelable = flatMapData?.get("cancelable")
                            activity.launch {
                                val dialog = DialogWebShow()
                                // This dialog gets a url rather than a promotionId, which is what
                                // distinguishes it from the notice dialog above.
                                dialog.contentUrl = contentUrl
                                dialog.cancelable = cancelable.isNullOrEmpty() || cancelable == "0"
                                dialog.show(activity.supportFragmentManager, "DialogWebShow")
                            }
                        } else {
                            val closeModel = flatMapData?.get("closeMode")
                            val taskTitle = flatMapData?.get("title")
                            // 调用应用内网页打开
                            activity.startActivity(
                                Intent(
                                    activity,
                                    WebShowActivity::class.java
                                ).apply {
                                    putExtra("extra_show_url", contentUrl)
                                    putExtra("extra_show_title", taskTitle)
                                    // Always false for pages opened from a push.
                                    putExtra("extra_need_intercept", false)
                                    if (closeModel != null) {
                                        putExtra("extra_close_mode", closeModel)
                                    }
                                },
                            )
                        }
                    }
                }

                "2" -> {
                    // The same "10010" is sent as atype in the mini-program query below.
                    WelderexUserPolicyApi.showUserHelpAndFeedbackPage(activity, "10010")
                }

                "3" -> {
                    //  product grant参数
                    val productGrant = flatMapData?.get("grant")
                    activity.startActivity(
                        Intent(
                            activity, ProductPurchaseActivity::class.java
                        ).apply {
                            // A missing grant key passes a null extra.
                            putExtra("extra_product_grant", productGrant)
                        },
                    )
                }

                "4" -> {
                    val uwid = flatMapData?.get("uwid")
                    // With no uwid, the word search opens empty; with a uwid, that word page opens
                    // directly.
                    if (uwid.isNullOrEmpty()) {
                        activity.openWordSearch(null)
                    } else {
                        activity.openWordPageByUwid(0, uwid, false)
                    }
                }

                "5" -> {
                    // Types "5" and "6" both show the same not-supported toast and do nothing
                    // else.
                    WelderexAppUiApi.showToast(R.string.dictation_not_support_common)
                }

                "6" -> {
                    WelderexAppUiApi.showToast(R.string.dictation_not_support_common)
                }

                "7" -> {
                    // The search is pre-filled with the payload's content, which may be null.
                    activity.openWordSearch(flatMapData?.get("content"))
                }

                "8" -> {
                    BaseActivity.openWordPageWithDefaults(activity, flatMapData?.get("dtype"), 2)
                }

                "9" -> {
                    val appletId = flatMapData?.get("appletId")
                    var miniProgramPath = flatMapData?.get("miniProgramPath")
                    val miniProgramType = flatMapData?.get("miniProgramType")
                    val query = flatMapData?.get("query")

                    // The user label fields are parsed from the user tag JSON. When Gson returns
                    // null, the label parameters are skipped below.
                    val userTagData = WelderexAppEnvApi.userTagData
                    val appUserLabelInfo =
                        Gson().fromJson(
                            userTagData,
                            AppUserLabelInfo::class.java
                        )

                    // Builds the suffix appended to miniProgramPath. For example, query {"a":"1"},
                    // role "parent", an empty stage and grade "3" give
                    // "?atype=10010&a=1&role=parent&grade=3".
                    val builder = StringBuilder()

                    builder.append("?atype=10010")
                    if (!query.isNullOrEmpty()) {
                        // The query must be a JSON object of string values. If parsing fails,
                        // nothing from it is appended and only an error is logged. Parsed keys and
                        // values are appended as given, with no URL encoding.
                        runCatching {
                            val queryCode = Gson()
                            val queryType = object : TypeToken<Map<String, String>>() {}.type
                            (queryCode.fromJson(query, queryType) as Map<String, String>)
                                .forEach { (key, value) ->
                                    builder.append("&$key=$value")
                                }
                        }.onFailure {
                            WelderexLogApi.error(TAG, "Query配置错了！-> ${query}")
                        }
                    }

                    appUserLabelInfo?.let {
                        // role is added whenever label info exists; stage and grade are added only
                        // when non-empty.
                        builder.append("&role=${it.role}")
                        if (!it.schoolStage.isNullOrEmpty()) {
                            builder.append("&kid_educational_stage=${it.schoolStage}")
                        }
                        if (!it.grade.isNullOrEmpty()) {
                            builder.append("&grade=${it.grade}")
                        }
                    }

                    if (builder.isNotEmpty()) {
                        // If miniProgramPath is null it stays null, and the built suffix is
                        // dropped.
                        miniProgramPath = miniProgramPath?.plus(builder)
                    }

                    // Nothing opens without an appletId. miniProgramType is turned into a string
                    // by interpolation, so a missing type arrives as the text "null".
                    appletId?.run {
                        WelderexAppShareApi
                            .openApplets(this, miniProgramPath, "$miniProgramType")
                    }
                }
            }
        }
    }
}
