/*
 * Picks which stored promotions to show, routes their clicks, and runs the limited-time purchase
 * countdown. requestPromotions2 fetches the server list, replaces the database rows, saves
 * spreading data under "0042", and then calls initLimitTimePurchasePromotions2. The show methods
 * load rows through getAppShowPromotion or getAppShowPromotions2 and filter each one through
 * isPromotionValid2. They may download banners on the calling thread, and they post only the view
 * work with runOnUiThread. Clicks reach dispatchPromotionEvents2, which turns the clickType string
 * into an Intent or a module call. The limited-time flow keeps its state in shared preferences
 * keyed by nid (status, end time, current nid, reminder flag) and schedules one worker for the
 * start time and one for a reminder before the end.
 */
package com.welderex.framework.repo.operation.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.constant.AppDeviceType
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.impl.AppDaoPromotionImpl
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.pojo.AppNoticeInfo
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.repo.worker.AppLimitedTimeCountDownWorker
import com.welderex.framework.repo.worker.AppLimitedTimePurchaseWorker
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types
import welderex.callback.DispatchRunnable
import welderex.callback.DispatchRunnable3
import welderex.callback.HubUtils
import welderex.callback.PromotionDialogRunnable
import welderex.callback.ViewGroupTask
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 推广和运营类接口管理
 */
class AppPromotionApi {

    companion object {

        /**
         * The fully qualified class name, used as the log tag and as a prefix in the error
         * messages below.
         */
        val logTag = AppPromotionApi::class.java.name

        /**
         * 限时优惠倒计时提醒提前的秒数
         */
        private val limitedTimeCountdownAheadSeconds = 600L
        // The lead before the end at which the limited-time offer turns to its inflated page.
        val countdownLeadSeconds get() = limitedTimeCountdownAheadSeconds

        /**
         * 查看推广
         */
        fun getAppShowPromotion(type: Int): AppPromotionInfo? {
            // The full row list is loaded again on every call and scanned in stored order, so the
            // first row that has the requested type, passes isPromotionValid2 and has its assets
            // available is returned. Example: if two type-1 rows exist, the first has reached its
            // popup_limit and the second has a cached banner, then the second is returned with
            // bannerFilePath filled in.
            val promotions = AppDBPromotionApi.loadAllAdInfos()
            if (promotions == null || promotions.isEmpty()) {
                return null
            }

            for (adDetailInfo in promotions) {
                if (type == adDetailInfo.type) {
                    val match: Boolean = isPromotionValid2(adDetailInfo)
                    WelderexLogApi.info(logTag, "getAppShowPromotions()->isPromotionValid() nid=${adDetailInfo.nid} match=$match")
                    if (match) {
                        // Type 8 is drawn from condition.advertText alone, so it needs no banner
                        // image. Without that text the row is skipped, not returned.
                        if (adDetailInfo.type == 8) {
                            val condition = adDetailInfo.condition
                            if (condition == null || condition.advertText.isNullOrEmpty()) {
                                WelderexLogApi.eLog("$logTag->getAppShowPromotions() nid=${adDetailInfo.nid} type=${adDetailInfo.type} advertText not config!")
                                continue
                            }
                            return adDetailInfo
                        } else {
                            if (adDetailInfo.banner_img.isNullOrEmpty()) {
                                WelderexLogApi.eLog("$logTag->getAppShowPromotions() nid=${adDetailInfo.nid} type=${adDetailInfo.type} banner_img not config!")
                                continue
                            }
                            // The cache path is the image storage directory plus the MD5 of the
                            // banner URL. The same URL therefore always maps to the same file, and
                            // later calls find it on disk instead of downloading it again.
                            val imgFilePath: String = WelderexAppFileApi.getFileStoragePath("image/") + WelderexAppStringApi.getMD5String(adDetailInfo.banner_img!!)
                            // A banner that is already cached returns at once with no network
                            // access.
                            if (WelderexAppFileApi.isFileExist(imgFilePath)) {
                                adDetailInfo.bannerFilePath = imgFilePath
                                return adDetailInfo
                            }
                            // The download runs on the calling thread. A null or empty result
                            // counts as a failure, and the loop then moves on to the next
                            // candidate instead of ending the search.
                            val dlRes = WelderexAppRequestApi.downloadFileRequest(adDetailInfo.banner_img, imgFilePath)
                            if (dlRes.isNullOrEmpty()) {
                                WelderexLogApi.eLog("$logTag->getAppHomePageOperationActivity() nid=${adDetailInfo.nid} banner_img=${adDetailInfo.banner_img} download failed!")
                                continue
                            }
                            // The local path is written onto the row object itself, and display
                            // code reads it from there to draw the image.
                            adDetailInfo.bannerFilePath = imgFilePath
                            return adDetailInfo
                        }
                    } else {
                        continue
                    }
                } else {
                    continue
                }
            }

            // Reached when no row of this type passes every check, and also when every candidate's
            // banner failed to download.
            return null
        }

        /**
         * 查看推广 - 仅针对type=2类型的营销活动要展示多个的
         */
        fun getAppShowPromotions2(): ArrayList<AppPromotionInfo> {
            // Uses the same checks as getAppShowPromotion but only for type 2, and collects every
            // passing row in database order instead of stopping at the first. The result is never
            // null; it is an empty list when nothing qualifies.
            val activityAppShowPromotions = arrayListOf<AppPromotionInfo>()
            val promotions = AppDBPromotionApi.loadAllAdInfos()
            if (promotions == null || promotions.isEmpty()) {
                return activityAppShowPromotions
            }
            for (adDetailInfo in promotions) {
                if (2 == adDetailInfo.type) {
                    // Each row is validated separately, so one row over its click or popup limit
                    // drops out while the others stay.
                    val match: Boolean = isPromotionValid2(adDetailInfo)
                    WelderexLogApi.info(logTag, "getAppShowPromotions()->isPromotionValid() nid=${adDetailInfo.nid} match=$match")
                    if (match) {
                        if (adDetailInfo.type == 8) {
                            val condition = adDetailInfo.condition
                            if (condition == null || condition.advertText.isNullOrEmpty()) {
                                WelderexLogApi.eLog("$logTag->getAppShowPromotions() nid=${adDetailInfo.nid} type=${adDetailInfo.type} advertText not config!")
                                continue
                            }
                            activityAppShowPromotions.add(adDetailInfo)
                        } else {
                            if (adDetailInfo.banner_img.isNullOrEmpty()) {
                                WelderexLogApi.eLog("$logTag->getAppShowPromotions() nid=${adDetailInfo.nid} type=${adDetailInfo.type} banner_img not config!")
                                continue
                            }
                            val imgFilePath: String = WelderexAppFileApi.getFileStoragePath("image/") + WelderexAppStringApi.getMD5String(adDetailInfo.banner_img!!)
                            if (WelderexAppFileApi.isFileExist(imgFilePath)) {
                                adDetailInfo.bannerFilePath = imgFilePath
                                activityAppShowPromotions.add(adDetailInfo)
                                // Continue here so that a cached banner is never downloaded again.
                                continue
                            }
                            val dlRes = WelderexAppRequestApi.downloadFileRequest(adDetailInfo.banner_img, imgFilePath)
                            if (dlRes.isNullOrEmpty()) {
                                WelderexLogApi.eLog("$logTag->getAppShowPromotions() nid=${adDetailInfo.nid} banner_img=${adDetailInfo.banner_img} download failed!")
                                continue
                            }
                            adDetailInfo.bannerFilePath = imgFilePath
                            // Rows whose banner download failed have already been skipped, so
                            // every collected row has a readable bannerFilePath.
                            activityAppShowPromotions.add(adDetailInfo)
                        }
                    }
                }
            }

            // The caller receives a fresh list each time, and filtering it does not touch the
            // stored rows.
            return activityAppShowPromotions
        }

        /**
         * 点击推广
         */
        fun handlePromotionClick(activity: AppDispatcherActivity?, view: View?, promotion: AppPromotionInfo?, promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?) {
            // A null promotion returns after logging, and no handler is called.
            WelderexLogApi.nLog("${logTag}->handlePromotionClickEvents() nid=${promotion?.nid} promotionExtraHandle=${promotionExtraHandle}")
            if (promotion == null) {
                return
            }

            // A supplied handler replaces the default dispatch completely, so no Intent is built
            // for this click.
            if (promotionExtraHandle != null) {
                promotionExtraHandle(view, promotion)
                return
            }

            // dataFlatMap turns the promotion into string pairs. dispatchPromotionEvents2 reads
            // keys such as clickType, nid, url, title and browserMode from that map.
            dispatchPromotionEvents2(activity, promotion.dataFlatMap())
        }

        /**
         * 按clickType分发推广点击事件
         */
        fun dispatchPromotionEvents2(activity: AppDispatcherActivity?, promotionParams: Map<String, String>?) {
            // The nid is read before the null checks so the log line shows it even when dispatch
            // stops early.
            val nid: String? = promotionParams?.get("nid")
            WelderexLogApi.nLog("$logTag->handlePromotionClickEvents() activity=$activity nid=$nid")
            // Both an activity and a non-empty map are required, because every branch below starts
            // something from the activity.
            if (activity == null || promotionParams.isNullOrEmpty()) {
                return
            }

            run {
                val launchMode = promotionParams["launchMode"]
                // Only a launchMode that parses to 1 stores 1 under "0052". Values that are
                // missing or not numbers leave the preference alone. This step runs before and
                // regardless of clickType.
                if (launchMode != null && launchMode.toIntOrNull() != null && launchMode.toIntOrNull() == 1) {
                    AppSharedPreferenceApi.putValue("0052", 1)
                }
            }

            run {
                // A clickType that is null or not listed goes to the final else, which only logs
                // the map's keys.
                val clickType: String? = promotionParams["clickType"]
                when (clickType) {
                    // 0跳转首页
                    "0" -> {
                        // First tries the implicit home action inside this app's package. NEW_TASK
                        // together with CLEAR_TASK empties the existing task so the home page
                        // becomes its root. If startActivity throws, for example because no
                        // activity answers the action, the fallback below picks a home action by
                        // device type.
                        runCatching {
                            val intent = Intent()
                            intent.setPackage(activity.packageName)
                            intent.action = "action.welderex.adaptive.home"
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            activity.startActivity(intent)
                        }.onFailure {
                            // 自建首页不可用时, 按设备类型跳转首页
                            runCatching {
                                val intent = Intent()
                                intent.setPackage(activity.packageName)
                                // Tablets get the pad home action and other devices the standard
                                // one. A failure in this second attempt is only logged.
                                if (WelderexAppUiApi.getDeviceType() == AppDeviceType.DEVICE_TYPE_TABLET.value) {
                                    intent.action = "action.dict.home.pad"
                                } else {
                                    intent.action = "action.dict.home"
                                }
                                intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                activity.startActivity(intent)
                            }.exceptionOrNull()?.let {
                                WelderexLogApi.exception("navigateToHome", it)
                            }
                        }
                    }
                    // 1网页
                    "1" -> {
                        // With a nid, clickType 1 opens the promotion page for that notice id.
                        // Without a nid it falls through to the url branch, where browserMode
                        // decides how the page opens.
                        if (!nid.isNullOrEmpty()) {
                            val title = promotionParams["title"]
                            val browserMode = promotionParams["browserMode"]
                            // browserMode "2" hands the nid and the cancelable flag to
                            // dispatchPromotionEventsDialog, started through the activity's
                            // launch. Any other value starts the promotion activity instead.
                            if (!browserMode.isNullOrEmpty() && browserMode == "2") {
                                val cancelable = promotionParams["cancelable"]
                                activity.launch { dispatchPromotionEventsDialog(activity, nid, cancelable) }
                            } else {
                                runCatching {
                                    val targetIntent = Intent()
                                    targetIntent.setPackage(activity.packageName)
                                    targetIntent.action = "action.dict.promotion"
                                    targetIntent.putExtra("extra_show_title", title)
                                    targetIntent.putExtra("extra_notice_id", nid)
                                    // The notice id, title and this fixed action string all travel
                                    // as extras. closeMode is added only when the map contains it.
                                    targetIntent.putExtra("extra_action", "notice_data")
                                    val closeMode = promotionParams["closeMode"]
                                    if (closeMode != null) {
                                        targetIntent.putExtra("extra_close_mode", closeMode)
                                    }
                                    activity.startActivity(targetIntent)
                                }.exceptionOrNull()?.let {
                                    WelderexLogApi.exception(logTag, it)
                                }
                            }
                        } else {
                            val url = promotionParams["url"]
                            // 1-系统默认浏览器, 2-以dialog显示, 其余-应用内网页
                            val browserMode = promotionParams["browserMode"]
                            // browserMode "1" sends the url to whatever app handles ACTION_VIEW,
                            // "2" hands it to dispatchPromotionEventsWeb, and any other value,
                            // including a missing one, opens the in-app web page.
                            if (!browserMode.isNullOrEmpty() && browserMode == "1") {
                                runCatching {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    activity.startActivity(intent)
                                }.exceptionOrNull()?.let {
                                    WelderexLogApi.exception(logTag, it)
                                }
                            } else if (!browserMode.isNullOrEmpty() && browserMode == "2") {
                                val cancelable = promotionParams["cancelable"]
                                activity.launch { dispatchPromotionEventsWeb(activity, url, cancelable) }
                            } else {
                                runCatching {
                                    val targetIntent = Intent()
                                    targetIntent.setPackage(activity.packageName)
                                    // For atype 21003, a url containing that reading path goes to
                                    // the reading web action. When gtype equals atype, a toast is
                                    // shown instead and nothing opens.
                                    if (WelderexAppEnvApi.getAtypeId() == 21003 && url != null && url.contains("xhzdydxmb/index.html")) {
                                        if (WelderexAppEnvApi.getGtypeId() == WelderexAppEnvApi.getAtypeId()) {
                                            WelderexAppUiApi.showToast(R.string.hub_prompt_xhzd_multi_version_limited)
                                            // runCatching is inline, so this return leaves
                                            // dispatchPromotionEvents2 itself. It skips
                                            // startActivity and the exception logging below.
                                            return
                                        }
                                        targetIntent.action = "action.dict.web.xhzd.reading"
                                    } else {
                                        targetIntent.action = "action.dict.web"
                                    }
                                    targetIntent.putExtra("extra_show_url", url)
                                    targetIntent.putExtra("extra_show_title", promotionParams["title"])
                                    // web统计
                                    targetIntent.putExtra("extra_web_nid", promotionParams["webNid"])
                                    // Every in-app web page opened from here gets
                                    // extra_need_intercept set to true.
                                    targetIntent.putExtra("extra_need_intercept", true)
                                    val closeMode = promotionParams["closeMode"]
                                    if (closeMode != null) {
                                        targetIntent.putExtra("extra_close_mode", closeMode)
                                    }
                                    activity.startActivity(targetIntent)
                                }.exceptionOrNull()?.let {
                                    WelderexLogApi.exception(logTag, it)
                                }
                            }
                        }
                    }
                    // 2意见反馈
                    "2" -> {
                        runCatching {
                            val intent = Intent()
                            intent.setPackage(activity.packageName)
                            intent.action = "action.dict.feedback"
                            activity.startActivity(intent)
                        }.exceptionOrNull()?.let {
                            WelderexLogApi.exception(logTag, it)
                        }
                    }
                    // 3跳转购买界面
                    "3" -> {
                        runCatching {
                            val intent = Intent()
                            intent.setPackage(activity.packageName)
                            intent.action = "action.dict.purchase"
                            // The grant value goes to the purchase page exactly as it was
                            // received, even if it is null.
                            intent.putExtra("extra_key_grant", promotionParams["grant"])
                            // The promotion type only picks the page label. Example: type "4"
                            // gives the same label as type 1, and a missing or non-numeric type
                            // gives the 活动 label.
                            val type = promotionParams["type"]?.toIntOrNull()
                            val pageName = when (type) {
                                1, 4 -> "首页弹窗"
                                2 -> "侧边栏"
                                3 -> "通知栏"
                                else -> "活动"
                            }
                            intent.putExtra("extra_page_parent", pageName)
                            activity.startActivity(intent)
                        }.exceptionOrNull()?.let {
                            WelderexLogApi.exception(logTag, it)
                        }
                    }
                    // 4跳转查词界面
                    "4" -> {
                        runCatching {
                            val intent = Intent()
                            intent.setPackage(activity.packageName)
                            // Without a uwid the plain search page opens. With one, the word page
                            // gets the uwid, autoUwid and gtype extras, any of which may be null.
                            if (promotionParams["uwid"].isNullOrEmpty()) {
                                intent.action = "action.dict.search"
                            } else {
                                intent.action = "action.dict.word_page"
                                intent.putExtra("extra_key_uwid", promotionParams["uwid"])
                                intent.putExtra("extra_key_auto_uwid", promotionParams["autoUwid"])
                                intent.putExtra("extra_key_gtype", promotionParams["gtype"])
                            }
                            activity.startActivity(intent)
                        }.exceptionOrNull()?.let {
                            WelderexLogApi.exception(logTag, it)
                        }
                    }
                    // 5跳转钱包界面
                    "5" -> {
                        runCatching {
                            val intent = Intent()
                            intent.setPackage(activity.packageName)
                            intent.action = "action.dict.wallet"
                            activity.startActivity(intent)
                        }.exceptionOrNull()?.let {
                            WelderexLogApi.exception(logTag, it)
                        }
                    }
                    "6" -> {
                        // clickType 6 opens the lesson module with the fixed dtype "5011", while
                        // clickType 8 takes its dtype from the map.
                        AppBaseApplication.getInstance().openAppLessonModule2(activity, "5011")
                    }
                    // 7跳转查词结果列表界面
                    "7" -> {
                        runCatching {
                            val intent = Intent()
                            intent.setPackage(activity.packageName)
                            intent.action = "action.dict.search"
                            // The search text is percent-decoded before it is passed on, so a
                            // value that arrives URL-encoded reaches the search page as plain
                            // text.
                            intent.putExtra("extra_key_search_content", Uri.decode(promotionParams["content"]))
                            activity.startActivity(intent)
                        }.exceptionOrNull()?.let {
                            WelderexLogApi.exception(logTag, it)
                        }
                    }
                    // 8按dtype跳转
                    "8" -> {
                        // A missing dtype is passed as null, and openAppLessonModule2 decides what
                        // that means.
                        AppBaseApplication.getInstance().openAppLessonModule2(activity, promotionParams["dtype"])
                    }
                    // 9跳转指定小程序界面
                    "9" -> {
                        // None of the four values is checked here. openApplets2 does nothing when
                        // appletId is null.
                        openApplets2(promotionParams["appletId"], promotionParams["miniProgramPath"], promotionParams["miniProgramType"], promotionParams["query"])
                    }
                    "13" -> {
                        runCatching {
                            val intent = Intent()
                            intent.setPackage(activity.packageName)
                            intent.action = "action.dict.jycc"
                            activity.startActivity(intent)
                        }.exceptionOrNull()?.let {
                            WelderexLogApi.exception(logTag, it)
                        }
                    }

                    "14" -> {
                        runCatching {
                            val intent = Intent()
                            intent.setPackage(activity.packageName)
                            intent.action = "action.dict.user.mall.detail"
                            intent.putExtra("key_mall_goods_id", promotionParams["goods_id"])
                            activity.startActivity(intent)
                        }.exceptionOrNull()?.let {
                            WelderexLogApi.exception(logTag, it)
                        }
                    }

                    "15" -> {
                        runCatching {
                            val intent = Intent()
                            intent.setPackage(activity.packageName)
                            intent.action = "action.dict.jycs"
                            activity.startActivity(intent)
                        }.exceptionOrNull()?.let {
                            WelderexLogApi.exception(logTag, it)
                        }
                    }

                    else -> WelderexLogApi.eLog("$logTag->dispatchPromotionEvents() promotionParams=${promotionParams.keys} not support!")
                }
            }
        }

        private suspend fun dispatchPromotionEventsWeb(activity: AppDispatcherActivity, url: String?, cancelable: String?) {
        }

        private suspend fun dispatchPromotionEventsDialog(activity: AppDispatcherActivity, nid: String?, cancelable: String?) {
        }

        /**
         * 打开小程序
         */
        fun openApplets2(appletId: String?, miniProgramPath: String?, miniProgramType: String?, query: String?) {
            // Builds a query string and appends it to the mini program path before opening the
            // applet through WelderexAppShareApi.
            WelderexLogApi.nLog("$logTag->handlePromotionClickEvents() openApplets() appletId=$appletId miniProgramPath=$miniProgramPath miniProgramType=$miniProgramType query=$query")

            // 在小程序路径后拼接atype、query配置及用户标签参数
            val miniRouteQuery = StringBuilder()
            // The builder always starts with "?atype=", so every parameter after it is joined with
            // "&".
            miniRouteQuery.append("?atype=" + WelderexAppEnvApi.getAtypeId())
            try {
                if (!query.isNullOrEmpty()) {
                    // The query must be a JSON object of string values. Example: {"a":"1","b":"2"}
                    // with atype 5 gives "?atype=5&a=1&b=2". If parsing throws, only the error is
                    // logged and the label step still runs.
                    val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
                    val queryMap = WelderexAppJsonApi.fromJson<Map<String, String>>(query, type)
                    if (queryMap != null && queryMap.isNotEmpty()) {
                        for (entryKeys in queryMap.entries) {
                            miniRouteQuery.append("&" + entryKeys.key + "=" + entryKeys.value)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.eLog("$logTag->handlePromotionClickEvents() query=$query config error!")
            }
            try {
                // role is appended whenever the user label JSON parses, while schoolStage and
                // grade are added only when they are not empty. A parse failure leaves the atype
                // and query parameters in place.
                val userLabels = WelderexAppEnvApi.getUserTagData()
                val userCharacteristics = if (userLabels.isNullOrEmpty()) null else WelderexAppJsonApi.fromJson<AppUserLabelInfo>(userLabels)
                if (userCharacteristics != null) {
                    miniRouteQuery.append("&role=${userCharacteristics.role}")
                    if (!userCharacteristics.schoolStage.isNullOrEmpty()) {
                        miniRouteQuery.append("&kid_educational_stage=${userCharacteristics.schoolStage}")
                    }
                    if (!userCharacteristics.grade.isNullOrEmpty()) {
                        miniRouteQuery.append("&grade=${userCharacteristics.grade}")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.eLog("$logTag->handlePromotionClickEvents() query=$query config error!")
            }

            // Nothing opens without an appletId. A null miniProgramPath is passed as null, so the
            // built query is dropped.
            appletId?.let {
                WelderexAppShareApi.openApplets(it, if (miniProgramPath == null) null else (miniProgramPath + miniRouteQuery), miniProgramType)
            }
        }

        /**
         * 查看首页推广
         */
        fun showAppHomePagePromotions(activity: AppDispatcherActivity, promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?) {
            // Type 1 is shown as the home popup dialog and type 4 through DispatchRunnable3 with
            // code 2. Each lookup runs on the calling thread and may download a banner before
            // anything is posted.
            val homePagePopupPromotion = getAppShowPromotion(1)
            if (homePagePopupPromotion != null) {
                activity.runOnUiThread(PromotionDialogRunnable(homePagePopupPromotion, activity, promotionExtraHandle, 0))
            }

            val activityAppPushPromotion = getAppShowPromotion(4)
            if (activityAppPushPromotion != null) {
                activity.runOnUiThread(DispatchRunnable3(2, activityAppPushPromotion, activity))
            }
        }

        /**
         * banner
         */
        fun showAppBannerPromotions2(activity: AppDispatcherActivity, bannerPromotionContainer: ViewGroup?,
                                     promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?, appPromotionContainer: ViewGroup?,
                                     giftPromotionContainer: View?) {
            if (bannerPromotionContainer != null) {
                // This task is posted before the promotions are loaded, so it runs on the UI
                // thread ahead of AppBannerDisplayTask.
                activity.runOnUiThread(DispatchRunnable3(3, bannerPromotionContainer, giftPromotionContainer))
                val activityAppPushPromotions = getAppShowPromotions2()
                // 过滤掉用户已忽略的活动
                val showCandidatePromotions = arrayListOf<AppPromotionInfo>()
                activityAppPushPromotions.forEach {
                    // The per-nid preference "00440_<nid>" defaults to false. A nid whose flag is
                    // true is left out of the banner list.
                    val isUserIgnoreNid by AppSharedPreferenceApi("00440_${it.nid}", false)
                    if (!isUserIgnoreNid) {
                        showCandidatePromotions.add(it)
                    }
                }
                // The filtered list is posted even when it is empty, so the display task always
                // runs once for this container.
                activity.runOnUiThread(AppBannerDisplayTask(showCandidatePromotions, activity, bannerPromotionContainer, giftPromotionContainer, promotionExtraHandle))
            } else {
                WelderexLogApi.dLog("$logTag->showAppBannerPromotions() activity=${activity.javaClass.simpleName} failed bannerPromotionContainer is null.")
            }

            if (appPromotionContainer != null) {
                // ViewGroupTask with code 2 is posted whether or not any spreading data exists.
                activity.runOnUiThread(ViewGroupTask(appPromotionContainer, 2))
                // The preference object is kept in a variable so that the same instance both
                // supplies spreadingData and is handed to DispatchRunnable. An empty string, which
                // requestPromotions2 stores when the server sends none, means no runnable is
                // posted.
                val spreadingDataPreference = AppDBPreferenceApi(0, "0042", String())
                val spreadingData by spreadingDataPreference
                if (spreadingData.isNotEmpty()) {
                    activity.runOnUiThread(DispatchRunnable(appPromotionContainer, activity, 1, spreadingDataPreference))
                }
            } else {
                WelderexLogApi.dLog("$logTag->showAppBannerPromotions() activity=${activity.javaClass.simpleName} failed appPromotionContainer is null.")
            }
        }

        /**
         * 查看寒分转化入口推广
         */
        fun showHanfenDiversionPromotions(activity: AppDispatcherActivity, hanfenPromotionContainer: ViewGroup?, promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?) {
            if (hanfenPromotionContainer != null) {
                // The container task with code 0 is posted first. The type-5 promotion is drawn
                // only if one qualifies.
                activity.runOnUiThread(ViewGroupTask(hanfenPromotionContainer, 0))
                val newSourceDiversion = getAppShowPromotion(5)
                if (newSourceDiversion != null) {
                    activity.runOnUiThread(AppPromotionDisplayTask(newSourceDiversion, hanfenPromotionContainer, activity, promotionExtraHandle, 0))
                }
            }
        }

        /**
         * 查看type=7的推广
         */
        fun showSecondaryPromotions(activity: AppDispatcherActivity, promotionContainer: ViewGroup?, promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?) {
            if (promotionContainer != null) {
                // Same sequence as the type-5 entry, using container code 1, promotion type 7 and
                // display code 1.
                activity.runOnUiThread(ViewGroupTask(promotionContainer, 1))
                val newSourceDiversion = getAppShowPromotion(7)
                if (newSourceDiversion != null) {
                    activity.runOnUiThread(AppPromotionDisplayTask(newSourceDiversion, promotionContainer, activity, promotionExtraHandle, 1))
                }
            }
        }

        /**
         * 初始化限时优惠营销活动(type=10)
         */
        fun initLimitTimePurchasePromotions2() {
            // Queues at most one type-10 limited-time offer for each pass. An offer that turns out
            // to be expired marks itself as status 1, and that re-enters this method to try the
            // next offer.
            WelderexLogApi.debug(logTag, "[limit-time] initLimitTimePurchasePromotions()")

            // 取第一个有效且未过期的限时优惠活动
            val promotions: List<AppPromotionInfo>? = AppDBPromotionApi.loadAllAdInfos()
            // The && order matters: isPromotionValid2 rejects an empty nid first, so it.nid!! is
            // reached only for rows with a nid. Rows already at status 1 (expired) are skipped, so
            // repeated passes move down the list.
            val limitedPurchasePromotion = promotions?.find {
                10 == it.type && isPromotionValid2(it) && getLimitedTimePurchaseStatus(it.nid!!) != 1
            } ?: return

            val condition = limitedPurchasePromotion.condition ?: return

            val nid = limitedPurchasePromotion.nid!!
            // Only status -1 (not started) goes on. Status 0 means this nid's countdown has
            // already been scheduled.
            val status = getLimitedTimePurchaseStatus(nid)
            WelderexLogApi.nLog("[limit-time] requestPromotions() current nid=${limitedPurchasePromotion.nid} status=${status}")
            if (status != -1) {
                WelderexLogApi.debug(logTag, "[limit-time] requestPromotions() limited coupon has claimed")
                return
            }

            // inapptime is the delay in seconds before the offer starts. A missing, non-numeric or
            // non-positive value stops here and leaves the status unchanged.
            val inAppTime = condition.inapptime?.toIntOrNull()
            if (inAppTime == null || inAppTime <= 0) {
                return
            }

            // 已有其他nid的倒计时时, 接在其结束时间之后开始
            val nidCountDown = getLimitedTimePurchaseNowNid2()
            // The end time of whatever nid is currently stored, or 0 when none is stored.
            val nowEndTime = getLimitedTimePurchaseEndTime(nidCountDown)
            // Example: server time 1,000,000 s, inapptime 60 and no other countdown give start
            // 1,000,060. If a different nid ends at 1,005,000, the start becomes 1,005,060, so
            // offers run one after another. When the stored nid is this same nid, chaining is
            // skipped.
            val startTime = if (nowEndTime > 0L && nidCountDown != nid) {
                nowEndTime + inAppTime
            } else {
                (WelderexAppEnvApi.getServertime() / 1000) + inAppTime
            }
            // couponexpire is the length in seconds, and 0 when missing. Example: a start of
            // 1,000,060 with expire 3,600 gives an end of 1,003,660. A chained start after an end
            // that has already passed can produce an end before now.
            val endTime = startTime + (limitedPurchasePromotion.condition!!.couponexpire?.toLongOrNull() ?: 0L)
            if (endTime <= WelderexAppEnvApi.getServertime() / 1000) {
                // 已过期: 记录后标记为过期状态
                val expiredNid = limitedPurchasePromotion.nid
                WelderexLogApi.dLog("[limit-time] setLimitedTimePurchaseNowNid() nid=$expiredNid")
                if (expiredNid != null) {
                    // An expired offer still becomes the current nid before it is marked expired,
                    // so getLimitedTimePurchaseNowNid2 returns it until a later pass replaces it.
                    AppSharedPreferenceApi.putValue("0067412", expiredNid)
                }
                setLimitedTimePurchaseEndTime2(endTime, limitedPurchasePromotion.nid!!)
                // Setting status 1 calls initLimitTimePurchasePromotions2 again. That pass
                // excludes this nid in its find, so it moves to the next type-10 row or returns
                // when none is left.
                setLimitedTimePurchaseStatus2(1, limitedPurchasePromotion.nid)
                return
            }

            // Seconds until the start. In the chained case, when the other offer's end has already
            // passed, this can be negative, so the worker delay is clamped to 0 and the worker
            // starts at once.
            val delaySeconds: Long = startTime - WelderexAppEnvApi.getServertime() / 1000
            WelderexLogApi.dLog(StringBuilder("[limit-time] requestPromotions() lastNid=").append(nidCountDown).append(" nid=").append(limitedPurchasePromotion.nid)
                .append(" lastEndTime=").append(nowEndTime).append(" foreground worker delay=").append(delaySeconds)
                .append(" \nshow time=").append(WelderexAppEnvApi.getDateFormat(startTime * 1000, "yyyy-MM-dd HH:mm:ss"))
                .append(" end time=").append(WelderexAppEnvApi.getDateFormat(endTime * 1000, "yyyy-MM-dd HH:mm:ss")).toString())
            val nowNid = limitedPurchasePromotion.nid
            WelderexLogApi.dLog("[limit-time] setLimitedTimePurchaseNowNid() nid=$nowNid")
            if (nowNid != null) {
                // The current nid is stored before the worker is scheduled, so the worker and the
                // lookups below find this nid.
                AppSharedPreferenceApi.putValue("0067412", nowNid)
            }
            // 到开始时间时执行限时优惠后台任务
            WelderexAppThreadApi.executeDelayUniqueTask(AppLimitedTimePurchaseWorker::class.java, delaySeconds.coerceAtLeast(0L), TimeUnit.SECONDS)
            // Only the end time is written here. The status stays at its stored value, which is -1
            // at this point.
            setLimitedTimePurchaseEndTime2(endTime, limitedPurchasePromotion.nid!!)
        }

        fun registerLimitedDiscountedPurchasesEvent() {
            // Hands the run method of the Runnable built with isForeground true to
            // WelderexAppThreadApi.executeTask.
            WelderexAppThreadApi.executeTask(registerLimitedDiscountedPurchasesTask(true)::run)
        }

        private fun registerLimitedDiscountedPurchasesTask(isForeground: Boolean): Runnable {
            return Runnable {
            }
        }

        /**
         * 请求推广和运营数据
         */
        fun requestPromotions2() {
            // On educational devices nothing is requested, and the stored promotions and spreading
            // data stay as they are.
            if (WelderexAppEnvApi.isEducationalDevices()) {
                WelderexLogApi.dLog("requestPromotions() interrupt isEducationalDevices")
                return
            }

            // HubUtils builds the request URL from the env and URL APIs using the fixed "pay." and
            // "notice.php?" pieces.
            val url: String? = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "pay.", "notice.php?")
            // The request runs on the calling thread, and the trailing lambda adds nothing to it.
            val data = AppRequestApi.jsonBeanRequest<AppNoticeInfo>(url) { }
            WelderexLogApi.nLog("requestPromotions() state=${data?.state}")
            // Only a response with state 1 changes stored data. A null response or any other state
            // leaves the database and preferences untouched.
            if (data != null && data.state == 1) {
                // 1、推广/运营数据写入数据库
                if (data.notices.isNullOrEmpty()) {
                    // A null or empty notice list clears every stored promotion, so shown
                    // promotions disappear when the server sends none.
                    AppDBPromotionApi.clearAdInfo()
                } else {
                    data.notices?.let { AppDaoPromotionImpl.replaceAdInfo(it) }
                    // Runs after replaceAdInfo so that the limited-time pass sees the new rows.
                    initLimitTimePurchasePromotions2()
                    // Only the first type-2 notice is registered, and the loop stops there.
                    for (adInfo in data.notices!!) {
                        if (adInfo.type == 2) {
                            WelderexAppRequestApi.checkInCampRequestRegisterData(adInfo.nid)
                            break
                        }
                    }
                }

                // 2、推广应用数据存储
                if (data.spreading.isNullOrEmpty()) {
                    // Storing an empty string rather than skipping the write clears old spreading
                    // data, and showAppBannerPromotions2 then posts no runnable.
                    AppDBPreferenceApi.putValue(0, "0042", String())
                } else {
                    val spreadingJson = data.spreading?.let { WelderexAppJsonApi.toJson(it) }
                    AppDBPreferenceApi.putValue(0, "0042", spreadingJson)
                    for (spreading in data.spreading!!) {
                        // A delegated preference per package, "0053_<pkg>". Assigning to it writes
                        // the preference. Example: 0 or 1 becomes 1, while 2 is kept.
                        var newAppPromotion by AppSharedPreferenceApi("0053_${spreading.pkgname}", 0)
                        if (newAppPromotion != 2) {
                            newAppPromotion = 1
                        }
                        // 安装推广
                        if (spreading.spread_type == 1) {
                            // Only spreading entries with spread_type 1 start an APK download,
                            // here with the flag set to true.
                            WelderexAppMarketApi.startDownloadApk(spreading, true)
                        }
                    }
                }
            }
        }

        /**
         * 未登录时拦截跳转并打开登录
         */
        fun loginRedirectHandler2(activity: FragmentActivity?, loginRedirect: Intent?): Intent? {
            // Returns the intent unchanged unless the Shangdi check passes, the user is not logged
            // in, a home MainActivity is in the activity stack, and the target class lies outside
            // the account, auth and policy packages. In that case the account module opens and
            // null is returned.
            var redirectIntent: Intent? = loginRedirect
            if (WelderexAppEnvApi.isShangdi() && !WelderexAppAccountApi.isLogin()) {
                val activityStack = AppBaseApplication.getInstance().activityStack
                // All three values hold the same target class name. Each is compared with a
                // different package fragment in the condition below.
                val transitState = loginRedirect?.component?.className
                val accountPackage = loginRedirect?.component?.className
                val authenticationPackage = loginRedirect?.component?.className
                // 首页已启动, 且目标不是账号/认证/隐私政策界面时才拦截
                if ((activityStack.containsKey("cn.telleto.android.digitize.module.home.ui.MainActivity") ||
                            activityStack.containsKey("cn.telleto.android.digitize.module.home.ui.MainPadActivity")) &&
                    (transitState?.contains("com.welderex.account") != true) &&
                    (accountPackage?.contains("com.mobile.auth") != true) &&
                    (authenticationPackage?.contains("com.welderex.policy.ui") != true)
                ) {
                    try {
                        // The module is reached by reflection through its Kotlin Companion, whose
                        // static field is read with get(null). The method lookup needs the exact
                        // parameter types, including primitive boolean, or NoSuchMethodException
                        // is thrown and logged.
                        val companion = Class.forName("com.welderex.account.api.WelderexAccountModuleApi").getField("Companion")
                            .get(null)
                        val openAccountModule = companion.javaClass.getMethod(
                            "openWelderexAccountModule",
                            Activity::class.java,
                            String::class.java,
                            String::class.java,
                            Intent::class.java,
                            Boolean::class.javaPrimitiveType,
                        )
                        // Only the reading web action is passed on to the account module. For any
                        // other target the original intent is dropped.
                        if (loginRedirect?.action == "action.dict.web.xhzd.reading") {
                            openAccountModule.invoke(companion, activity, null, null, loginRedirect, false)
                        } else {
                            openAccountModule.invoke(companion, activity, null, null, null, false)
                        }
                        // Becomes null only after invoke returns normally. Any exception keeps the
                        // original intent, so the caller still starts it.
                        redirectIntent = null
                    } catch (e: ClassNotFoundException) {
                        WelderexLogApi.exception(
                            logTag, e,
                            "loginRedirectHandler() 未找到目标类：WelderexAccountModuleApi"
                        )
                    } catch (e: NoSuchMethodException) {
                        WelderexLogApi.exception(
                            logTag,
                            e,
                            "loginRedirectHandler() 未找到目标方法，请核对上层的参数声明是否含有可空(?)或类型差异"
                        )
                    } catch (e: Exception) {
                        WelderexLogApi.exception(
                            logTag,
                            e,
                            "loginRedirectHandler() 反射调用失败"
                        )
                    }
                }
            }

            // Logs whether the redirect was blocked, which is true only when null is returned.
            WelderexLogApi.nLog("[Reading Week] loginRedirectHandler() block to login=${redirectIntent == null}")
            return redirectIntent
        }

        fun isNewFeatureDialogShowing(activity: FragmentActivity?, openSource: String?): Boolean {
            // With no activity given, the app's current activity is used, and an activity that is
            // not a FragmentActivity counts as no dialog showing.
            var baseActivity = activity
            if (baseActivity == null) {
                baseActivity = AppBaseApplication.getInstance().currentActivity as? FragmentActivity
            }
            val newFeatureDialog: DialogFragment? =
                baseActivity?.supportFragmentManager?.findFragmentByTag("DialogNewFeatureBottom") as? DialogFragment
            if (newFeatureDialog != null) {
                val dialog = newFeatureDialog.dialog
                if (dialog != null && dialog.isShowing) {
                    WelderexLogApi.nLog("${logTag}->showAppHomeDialogPromotions() failed nid=${openSource} DialogNewFeatureBottom is isShowing.")
                    return true
                }
            }
            return false
        }

        /**
         * 是否展示限时优惠活动
         */
        fun isLimitedPurchasePromotionValid2(): Boolean {
            // Coupon JSON saved under "1203". An empty value gives a null coupon, which returns
            // false below.
            val couponData by AppDBPreferenceApi(0, "1203", String())
            var coupon: GenCouponBean? = if (couponData.isEmpty()) null else {
                WelderexAppJsonApi.fromJson(
                    couponData,
                    GenCouponBean::class.java
                )
            }

            // When the coupon holds a list, its first entry replaces it, and the nid, applyall and
            // applylist checks below use that entry.
            if (!coupon?.list.isNullOrEmpty()) {
                coupon = coupon!!.list?.first()
            }

            val nid = coupon?.nid
            if (!nid.isNullOrEmpty()) {
                // findAdInfo returning null or a row that fails isPromotionValid2 hides the offer.
                if (!isPromotionValid2(AppDBPromotionApi.findAdInfo(nid))) {
                    WelderexLogApi.debug(
                        logTag,
                        "[limit-time] isLimitedPurchasePromotionValid() failed nid=$nid isValid=false"
                    )
                    return false
                }
                // Only applyall "2" checks each grant in applylist. Any other value skips the loop
                // and returns true.
                if (coupon!!.applyall == "2") {
                    for (applyItem in coupon.applylist!!) {
                        WelderexLogApi.debug(
                            logTag,
                            "[limit-time] isLimitedPurchasePromotionValid() limited purchase grant=${applyItem.grant}"
                        )
                        val order = WelderexAppAuthApi.getOrderInfo(applyItem.grant)
                        // 已有永久授权时不展示
                        if (WelderexAppAuthApi.isAuthorize(order, false)
                            && order!!.ettl == 0L
                        ) {
                            WelderexLogApi.nLog("[limit-time] isLimitedPurchasePromotionValid() failed grant=${applyItem.grant} with unlimited auth")
                            return false
                        }

                        // For atype 8027 only, any unlimited payment certificate also hides the
                        // offer. The nested if has no braces, so it is evaluated for every
                        // applylist item.
                        if (WelderexAppEnvApi.getAtypeId() == 8027)
                            if (WelderexAppAuthApi.getUserPaymentUnlimitedCert().isNotEmpty()) {
                                WelderexLogApi.nLog("[limit-time] isLimitedPurchasePromotionValid() failed grant=${applyItem.grant} with has userUnlimitedCert")
                                return false
                            }
                    }
                }
                // The nid's promotion is valid and no grant check failed.
                return true
            } else {
                WelderexLogApi.debug(
                    logTag,
                    "[limit-time] isLimitedPurchasePromotionValid() nid=${coupon?.nid} coupon is null"
                )
                return false
            }
        }

        /**
         * 校验推广活动是否满足展示条件
         */
        fun isPromotionValid2(adDetailInfo: AppPromotionInfo?): Boolean {
            // Checks run from cheapest to most costly and return false at the first failure. An
            // exception anywhere in the try block is logged and also returns false.
            if (adDetailInfo == null || adDetailInfo.nid.isNullOrEmpty() || adDetailInfo.condition == null) {
                WelderexLogApi.eLog("$logTag->isPromotionValid() adDetailInfo.nid=${adDetailInfo?.nid} condition=${adDetailInfo?.condition}")
                return false
            }
            // Type 3 is never valid here, whatever its conditions are.
            if (adDetailInfo.type == 3) {
                WelderexLogApi.eLog("$logTag->isPromotionValid() adDetailInfo.nid=${adDetailInfo.nid} notify is not support")
                return false
            }
            try {
                val condition = adDetailInfo.condition ?: return false
                val zeroTime = WelderexAppEnvApi.getZeroTime()
                val serverTime = WelderexAppEnvApi.getServertime()

                val clickCount = AppDBPromotionApi.getClickCount(adDetailInfo.nid)
                WelderexLogApi.nLog("活动点击次数：${adDetailInfo.nid}->$clickCount/${condition.click_limit}")
                // A limit of 0 or less means no limit. Example: click_limit 3 with 3 recorded
                // clicks rejects the row, while 2 clicks passes.
                if (condition.click_limit >= 1 && condition.click_limit <= clickCount) {
                    WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：clickCount=$clickCount click_limit=${condition.click_limit}")
                    return false
                }

                val showCount = AppDBPromotionApi.getShowCount(adDetailInfo.nid)
                WelderexLogApi.nLog("活动显示次数：ad=${adDetailInfo.nid}->$showCount/${condition.popup_limit}")
                // Same rule for showings: popup_limit 1 hides the row after it has been shown
                // once.
                if (condition.popup_limit >= 1 && condition.popup_limit <= showCount) {
                    WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：popupCount=$showCount popup_limit=${condition.popup_limit}")
                    return false
                }

                // 活动日期范围
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                if (!condition.date_from.isNullOrEmpty()) {
                    val dateFrom = format.parse(condition.date_from!!)
                    if (dateFrom != null && serverTime < dateFrom.time + condition.second_from * 1000) {
                        WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：ad not start")
                        return false
                    }
                }
                if (!condition.date_to.isNullOrEmpty()) {
                    val dateTo = format.parse(condition.date_to!!)
                    if (dateTo != null && serverTime > dateTo.time + condition.second_to * 1000) {
                        WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：ad end")
                        return false
                    }
                }

                // 当天时间段
                if (serverTime < zeroTime + condition.second_from * 1000) {
                    WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：ad(today) not start")
                    return false
                }
                if (serverTime > zeroTime + condition.second_to * 1000) {
                    WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：ad(today) end")
                    return false
                }

                // last_time is in milliseconds and interval in seconds. Example: interval 600 when
                // last_time was 300 s ago rejects the row.
                if (condition.interval > 0 && serverTime - adDetailInfo.last_time < condition.interval * 1000) {
                    WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：ad click too frequently")
                    return false
                }

                // Every grant in bought must be authorized, and no grant in no_bought may be.
                if (!condition.bought.isNullOrEmpty()) {
                    for (grant in condition.bought!!) {
                        if (!WelderexAppAuthApi.isAuthorize(grant.toString(), false)) {
                            WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：grant=$grant not buy")
                            return false
                        }
                    }
                }
                if (!condition.no_bought.isNullOrEmpty()) {
                    for (grant in condition.no_bought!!) {
                        if (WelderexAppAuthApi.isAuthorize(grant.toString(), false)) {
                            WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：grant=$grant has buy")
                            return false
                        }
                    }
                }

                val login = WelderexAppAccountApi.isLogin()
                // reg 1 requires a logged-in user, reg 2 requires a logged-out user, and 0 or
                // below ignores login state.
                if (condition.reg > 0) {
                    if (condition.reg == 1 && !login) {
                        WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：reg=${condition.reg} current not registered")
                        return false
                    }
                    if (condition.reg == 2 && login) {
                        WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：reg=${condition.reg} current has registered")
                        return false
                    }
                }

                // Install time is in milliseconds and is turned into seconds before comparing with
                // install_bef and install_aft. An unknown install time of 0 skips all three
                // install checks.
                val appInstallTime = WelderexAppEnvApi.getAppInstallTime()
                if (condition.install_bef > 0L && appInstallTime > 0L && appInstallTime / 1000 > condition.install_bef) {
                    WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：app install too late")
                    return false
                }
                if (condition.install_aft > 0L && appInstallTime > 0L && appInstallTime / 1000 < condition.install_aft) {
                    WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：app install too early")
                    return false
                }
                // install_to_now is the minimum number of seconds since install. Example: 86400
                // rejects users who installed less than a day ago.
                if (condition.install_to_now > 0L && appInstallTime > 0L) {
                    if (serverTime / 1000 - appInstallTime / 1000 < condition.install_to_now) {
                        WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：install_to_now too late")
                        return false
                    }
                }

                // The launch time stored under "0011" in milliseconds. If it was never set, its
                // default 0 skips the start_to_now check.
                val launchTimeInThisTime by AppSharedPreferenceApi("0011", 0L)
                WelderexLogApi.error(logTag, "start_to_now serverTime=${serverTime / 1000} launchTimeInThisTime=${launchTimeInThisTime / 1000}")
                if (condition.start_to_now > 0L && launchTimeInThisTime > 0L
                    && serverTime / 1000 - launchTimeInThisTime / 1000 < condition.start_to_now
                ) {
                    WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：start_to_now=${condition.start_to_now} too early")
                    return false
                }

                val appLaunchCount = WelderexAppEnvApi.getAppLaunchCount()
                // The app must have been started at least start_num times. A launch count of 0
                // skips the check.
                if (condition.start_num > 0 && appLaunchCount > 0 && appLaunchCount < condition.start_num) {
                    WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：start_num=${condition.start_num} appStartNum=$appLaunchCount too few")
                    return false
                }

                // 抽奖活动: 按已抽次数校验星数和签到天数
                if (condition.control_lottery == 1) {
                    // The lottery threshold depends on how many draws the user has made. Example:
                    // mylotteryCount 1 with maxlotteryCount 3 needs star_2 stars and signday_2
                    // check-in days. Three or more draws always fail.
                    val userStarCount = getSweepstakesUserStarCount()
                    val totalCheckInDays = WelderexAppEnvApi.getTotalCheckInDays()
                    val lotteryMatch = adDetailInfo.maxlotteryCount > adDetailInfo.mylotteryCount && when (adDetailInfo.mylotteryCount) {
                        0 -> userStarCount >= condition.star_1 && totalCheckInDays >= condition.signday_1
                        1 -> userStarCount >= condition.star_2 && totalCheckInDays >= condition.signday_2
                        2 -> userStarCount >= condition.star_3 && totalCheckInDays >= condition.signday_3
                        else -> false
                    }
                    if (!lotteryMatch) {
                        WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：userStarCount=$userStarCount userCheckInCount=$totalCheckInDays mylotteryCount=${adDetailInfo.mylotteryCount} maxlotteryCount=${adDetailInfo.maxlotteryCount}")
                        return false
                    }
                }

                // Every server value must be non-empty and equal the one string stored under
                // "0044_<nid>". That stored value is the same for every key, since the key only
                // chooses which server value to compare.
                if (!condition.local_match.isNullOrEmpty()) {
                    for (key in condition.local_match!!.keys) {
                        val valueServer = condition.local_match!![key]
                        val valueCustom by AppSharedPreferenceApi("0044_${adDetailInfo.nid}", String())
                        if (valueServer.isNullOrEmpty() || valueCustom != valueServer) {
                            WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：local_match valueCustom=$valueCustom valueServer=$valueServer")
                            return false
                        }
                    }
                }
                // The reverse rule: each server value must be non-empty and must differ from the
                // stored "0044_<nid>" string.
                if (!condition.local_mismatch.isNullOrEmpty()) {
                    for (key in condition.local_mismatch!!.keys) {
                        val valueServer = condition.local_mismatch!![key]
                        val valueCustom by AppSharedPreferenceApi("0044_${adDetailInfo.nid}", String())
                        if (valueServer.isNullOrEmpty() || valueCustom == valueServer) {
                            WelderexLogApi.nLog("$logTag->isPromotionValid() ad=${adDetailInfo.nid} not match：local_mismatch valueCustom=$valueCustom valueServer=$valueServer")
                            return false
                        }
                    }
                }
                return true
            } catch (e: Exception) {
                // For example, a date_from that cannot be parsed throws here, so the row is
                // treated as invalid.
                WelderexLogApi.exception(logTag, e)
            }
            return false
        }

        /**
         * 展示限时优惠界面
         */
        fun showLimitTimePurchaseActivity2(purchaseNid: String?, isCountDownReminder: Boolean) {
            // A null or empty nid falls back to the current limited-time nid, which may itself be
            // empty.
            val nid = if (purchaseNid.isNullOrEmpty()) getLimitedTimePurchaseNowNid2() else purchaseNid
            WelderexLogApi.debug(
                logTag,
                "[limit-time] showLimitTimePurchaseActivity() nid=$nid isCountDownReminder=$isCountDownReminder"
            )

            // 倒计时提醒每个nid只展示一次
            if (isCountDownReminder) {
                // The reminder flag for each nid is stored under "006746_<nid>", so the countdown
                // reminder opens at most once for each nid.
                val isCountdownRemindersShowed by AppSharedPreferenceApi("006746_$nid", false)
                WelderexLogApi.debug(
                    logTag,
                    "[limit-time] showLimitTimePurchaseActivity() nid=$nid isCountdownRemindersShowed=$isCountdownRemindersShowed"
                )
                if (isCountdownRemindersShowed) {
                    return
                }
            }

            // The new-feature dialog check gets a null activity, so it looks at the app's current
            // activity.
            if (!isLimitedPurchasePromotionValid2() || isNewFeatureDialogShowing(null, purchaseNid)) {
                return
            }

            val grant = WelderexAppEnvApi.getAppMembershipGrant()
            // The application context is used, so the Intent needs FLAG_ACTIVITY_NEW_TASK.
            val context: Context = AppBaseApplication.getInstance()
            val intent = Intent()
            intent.setClass(context, AppLimitTimePurchaseActivity::class.java)
            intent.putExtra("app_extra_grant", grant)
            intent.putExtra("app_extra_promotion_notice_id", nid)
            if (isCountDownReminder) {
                // The flag is written only when the reminder really launches. A reminder blocked
                // by the checks above can still show on a later call.
                AppSharedPreferenceApi.putValue("006746_$nid", true)
                intent.putExtra("app_extra_promotion_countdown_end", true)
                intent.putExtra("app_extra_promotion_countdown_inflated_page", false)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * 领取优惠券后展示限时优惠界面, 并注册倒计时提醒任务
         */
        fun getCouponAndShowLimitTimePurchaseActivity2(notifyNid: String) {
            // genCoupon runs first, and the coupon is read from "1203" right after it. An empty
            // value means no coupon was stored, and nothing is shown or scheduled.
            val grant = WelderexAppEnvApi.getAppMembershipGrant()
            WelderexAppRequestApi.genCoupon(notifyNid, grant)
            val couponData by AppDBPreferenceApi(0, "1203", String())
            if (couponData.isEmpty()) {
                WelderexLogApi.wLog("[limit-time] getCouponAndShowLimitTimePurchaseActivity() failed grant=$grant couponData is null")
                return
            }

            // Passing false skips the once-per-nid reminder check, so the page opens whenever the
            // offer is valid.
            showLimitTimePurchaseActivity2(notifyNid, false)

            // 在结束前提醒
            val countDownEndTime = getLimitedTimePurchaseEndTime(notifyNid)
            // Example: an end time of 1,003,660 minus the 600 s lead gives a reminder at
            // 1,003,060. At a server time of 1,000,000 s the delay is 3,060 s.
            val countDownRemindTime = countDownEndTime - limitedTimeCountdownAheadSeconds
            WelderexLogApi.dLog("[limit-time] getCouponAndShowLimitTimePurchaseActivity() nid=$notifyNid countdown time=${WelderexAppEnvApi.getDateFormat(countDownRemindTime * 1000, "yyyy-MM-dd HH:mm:ss")}")
            val now = WelderexAppEnvApi.getServertime()
            // A reminder time already in the past gives a negative delay, which is clamped to 0 so
            // the countdown worker runs at once.
            val delay = countDownRemindTime - now / 1000
            WelderexLogApi.debug(logTag, "[limit-time] getCouponAndShowLimitTimePurchaseActivity() now=$now endTime=$countDownEndTime delay=$delay")
            WelderexAppThreadApi.executeDelayUniqueTask(
                AppLimitedTimeCountDownWorker::class.java,
                if (delay < 0) 0 else delay,
                TimeUnit.SECONDS
            )
        }

        fun getLimitedTimePurchaseNowNid2(): String {
            // Empty when no offer has ever been queued.
            val nid by AppSharedPreferenceApi("0067412", "")
            WelderexLogApi.debug(
                logTag,
                "[limit-time] getLimitedTimePurchaseNowNid() nid=$nid"
            )
            return nid
        }

        fun setLimitedTimePurchaseStatus2(goneColdTime: Int, nid: String?) {
            WelderexLogApi.dLog("[limit-time] setLimitedTimePurchaseStatus() nid=$nid status=$goneColdTime")
            nid?.let {
                // The value stored under "0067410_<nid>" is what getLimitedTimePurchaseStatus
                // reads. A null nid changes nothing.
                AppSharedPreferenceApi.putValue("0067410_$it", goneColdTime)
                // Marking an offer expired (1) runs the init pass again so the next type-10 offer
                // can be queued.
                if (goneColdTime == 1) {
                    initLimitTimePurchasePromotions2()
                }
            }
        }

        /**
         * -1-未开始，0-未过期，1-已过期
         */
        fun getLimitedTimePurchaseStatus(nid: String): Int {
            // Defaults to -1 (not started) for a nid that has never been written.
            val status by AppSharedPreferenceApi("0067410_$nid", -1)
            return status
        }

        fun setLimitedTimePurchaseEndTime2(endTime: Long, nid: String) {
            WelderexLogApi.dLog("[limit-time] setLimitedTimePurchaseEndTime() nid=$nid end time=${WelderexAppEnvApi.getDateFormat(endTime * 1000, "yyyy-MM-dd HH:mm:ss")}")
            AppSharedPreferenceApi.putValue("0067411_$nid", endTime)
        }

        fun getLimitedTimePurchaseEndTime(nid: String): Long {
            // An empty nid returns 0 without reading preferences. initLimitTimePurchasePromotions2
            // relies on this when no current nid is stored.
            if (nid.isEmpty()) {
                return 0L
            }
            val endTime by AppSharedPreferenceApi("0067411_$nid", 0L)
            return endTime
        }

        /**
         * 获取限时优惠剩余秒数
         */
        fun getLimitedTimePurchaseLeftTime2(nid: String?): Long {
            // Only status 0 with a valid offer produces remaining time. Example: end 1,003,660 at
            // server time 1,000,000 s returns 3,660. Otherwise 0 is returned.
            var leftSecond = 0L
            val stateInt: Int
            if (!nid.isNullOrEmpty()) {
                stateInt = getLimitedTimePurchaseStatus(nid)
                if (0 == stateInt) {
                    if (isLimitedPurchasePromotionValid2()) {
                        val endTime by AppSharedPreferenceApi("0067411_$nid", 0L)
                        leftSecond = endTime - WelderexAppEnvApi.getServertime() / 1000
                        // When the time has run out, the nid is set to status 1. That starts a new
                        // init pass, and 0 is returned.
                        if (leftSecond > 0L) {
                            return leftSecond
                        }
                        // 已超时
                        setLimitedTimePurchaseStatus2(1, nid)
                    } else {
                        WelderexLogApi.dLog("[limit-time] getLimitedTimePurchaseLeftTime() failed nid=$nid not match")
                    }
                }
            } else {
                stateInt = -1
            }
            WelderexLogApi.debug(
                logTag,
                "[limit-time] getLimitedTimePurchaseLeftTime() nid=$nid status=${stateInt} leftSecond=$leftSecond"
            )
            return leftSecond
        }

        /**
         * 获取限时优惠领取下的优惠劵
         */
        fun getLimitedTimePurchaseCoupon(matchedGrant: String?): GenCouponBean? {
            val nid = getLimitedTimePurchaseNowNid2()
            // The coupon is returned only while the current nid still has time left. This call can
            // also mark an expired nid and start the next offer.
            if (nid.isNotEmpty() && getLimitedTimePurchaseLeftTime2(nid) > 0) {
                val couponData by AppDBPreferenceApi(0, "1203", String())

                if (couponData.isNotEmpty()) {
                    val couponOver = WelderexAppJsonApi.fromJson<GenCouponBean>(
                        couponData,
                        GenCouponBean::class.java
                    )
                    // With a grant and a non-empty list, the list entry whose grant matches is
                    // returned, or null if none matches. Without a list, the whole coupon is
                    // returned.
                    if (!matchedGrant.isNullOrEmpty()) {
                        if (couponOver?.list.isNullOrEmpty()) {
                            return couponOver
                        }
                        return couponOver!!.list!!.find { it.grant == matchedGrant }
                    }
                    return couponOver
                }
            }
            return null
        }

        /**
         * 提示消息气泡
         */
        fun hasUnreadPromotions(): Boolean {
            // True when any type-2 promotion that can be shown has a show count of 0. This reuses
            // getAppShowPromotions2, so it can download banners.
            val promotionList = getAppShowPromotions2()
            if (promotionList.isNullOrEmpty()) {
                return false
            } else {
                var isReaded: Boolean
                for (promotionInfo in promotionList) {
                    // Any recorded showing counts the promotion as read.
                    isReaded = AppDBPromotionApi.getShowCount(promotionInfo.nid) > 0
                    if (!isReaded) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * 用户(抽奖)积分
         */
        fun getSweepstakesUserStarCount(): Int {
            var sweepstakesStarCount = 0
            try {
                // Sums score for the current user's uid. A missing table, a failed query or an
                // exception leaves the result at 0.
                val db = AppDBApi.getDatabase(false)
                if (AppDBApi.isTableExist2(db, "table_star_statement")) {
                    val sql =
                        "select sum(score) from table_star_statement" + " where uid=?;"
                    val selectionArgs = arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid())
                    val cursor = db?.rawQuery(sql, selectionArgs)
                    // safeQuery hands the cursor to the callback, which reads the sum from the
                    // first column.
                    WelderexAppDBApi.safeQuery(cursor) { rcs -> sweepstakesStarCount = rcs.getInt(0) }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return sweepstakesStarCount
        }
    }
}
