package com.welderex.framework.api

import android.content.Context
import com.welderex.framework.constant.AppPushChannel
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.db.impl.AppDaoResourceImpl
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.api.AppDownloadApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.constant.AppUrlConstant
import com.welderex.framework.repo.network.listener.WelderexFileDownloadListener
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.AppHcrRequestData
import com.welderex.framework.repo.network.pojo.AppPersonalDataInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.framework.repo.network.pojo.AppTtsInfo
import com.welderex.framework.repo.network.pojo.AppVodInfo
import com.welderex.framework.repo.network.pojo.DeviceAuthRequestBean
import com.welderex.framework.repo.network.pojo.DevicesRequestBean
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.repo.network.pojo.OrderRequestBean
import com.welderex.framework.repo.network.pojo.PayReceiptNotifyBean
import com.welderex.framework.repo.network.pojo.ReNewBean
import com.welderex.framework.repo.network.pojo.UploadRequestBean
import com.welderex.framework.repo.network.pojo.WebSocketWssInfo
import com.welderex.framework.repo.system.AppThreadApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.pojo.WelderexResponseInfo
import java.io.File
import java.util.HashMap
import kotlin.concurrent.fixedRateTimer
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject

/**
 * API网络请求
 */
class WelderexAppRequestApi {

    /**
     * Everything lives in the companion object. Most calls forward to AppRequestApi,
     * AppDownloadApi or WelderexRequestClient. The methods here that send requests through
     * WelderexRequestClient directly first check isAgreeWelderexProtocol, and return null without
     * sending if it is false.
     */
    companion object {

        /**
         * 初始化Aliyun TOKEN
         * @param isDevices 是否是设备
         */
        fun initAliyunToken(isDevices: Boolean): String? {
            return AppRequestApi.initAliyunToken(isDevices)
        }

        /**
         * 上传日志数据
         */
        internal fun uploadLogData(logData: String?): Boolean {
            return AppRequestApi.uploadClientLog(logData)
        }

        /**
         * 使用配置信息进行授权操作
         * @param grant 权限标识，为空时使用配置的权限标识
         */
        fun auth(grant: String? = null): Boolean {
            // A null or empty grant falls back to WelderexAppEnvApi.appGrant, so the array always
            // holds exactly one entry.
            val grantList = JSONArray().apply {
                put(if (grant.isNullOrEmpty()) WelderexAppEnvApi.appGrant else grant)
            }
            return AppRequestApi.authenticate(grantList)
        }

        /**
         * 使用列表权限标识符进行认证操作
         * @param grants 一个或多个权限标识组成的列表
         * @return 是否授权成功或失败
         */
        fun auth(grants: List<String>): Boolean {
            // An empty list returns false without contacting the server.
            if (grants.isEmpty()) {
                return false
            }

            val grantList = JSONArray().apply {
                for (grant in grants) {
                    put(grant)
                }
            }
            return AppRequestApi.authenticate(grantList)
        }

        /**
         * 购买VIP权益
         * @param grant 权限标识
         * @param ctype 应用终端ID
         * @param quantity 购买数量
         * @param unlimited 商户用户限制，true=限制，false=不限制
         * @param coupons 可用优惠券，[cid,cid...]
         * @param upcoupon 系统优惠券，true=使用，false=不使用(默认)
         * @param appcoupon 自定义优惠券
         * @param upcouponCert 抵扣凭证
         * @return 购买订单信息
         */
        fun order(
            grant: String,
            ctype: String,
            quantity: String? = null,
            unlimited: Boolean? = null,
            coupons: JSONArray? = null,
            upcoupon: Boolean = false,
            appcoupon: String? = null,
            upcouponCert: String? = null
        ): OrderRequestBean {
            // The single grant is wrapped in a one-item list, so both overloads share
            // requestPayOrder.
            return AppRequestApi.requestPayOrder(
                listOf(grant),
                ctype,
                quantity,
                unlimited,
                coupons,
                upcoupon,
                appcoupon,
                upcouponCert
            )
        }

        /**
         * 批量购买VIP权益
         * @param grants 权限标识列表
         * @param ctype 应用终端ID
         * @param quantity 购买数量
         * @param unlimited 商户用户限制，true=限制，false=不限制
         * @param coupons 可用优惠券，[cid,cid...]
         * @param upcoupon 系统优惠券，true=使用，false=不使用(默认)
         * @param appcoupon 自定义优惠券
         * @param upcouponCert 抵扣凭证
         * @return 批量购买订单信息
         */
        fun order(
            grants: List<String>,
            ctype: String,
            quantity: String? = null,
            unlimited: Boolean? = null,
            coupons: JSONArray? = null,
            upcoupon: Boolean = false,
            appcoupon: String? = null,
            upcouponCert: String? = null
        ): OrderRequestBean {
            return AppRequestApi.requestPayOrder(
                grants,
                ctype,
                quantity,
                unlimited,
                coupons,
                upcoupon,
                appcoupon,
                upcouponCert
            )
        }

        /**
         * 商品下单
         * @param goodsId 商品ID
         * @param quantity 购买数量
         * @param addressId 收货地址Id
         * @param ctype 应用终端Id
         * @return 订单详情
         */
        fun orderForGoods(
            goodsId: String,
            quantity: Int,
            addressId: String,
            ctype: String
        ): OrderRequestBean {
            return AppRequestApi.requestMallOrder(goodsId, quantity, addressId, ctype)
        }

        /**
         * 取消订单
         * @param orderId 订单ID
         * @return 请求结果
         */
        fun cancelOrder(
            orderId: String?
        ): AppBaseRequestBean {
            return AppRequestApi.cancelOrder(orderId)
        }

        /**
         * 获取ASR识别的网络请求响应信息
         * @param asrMode ASR识别模式
         * @param pcmData 音频数据
         * @param ts 时间戳
         * @return 网络请求响应信息
         */
        fun asrReq(asrMode: String, pcmData: ByteArray?, ts: String): WelderexResponseInfo? {
            val cid = AppRequestApi.fetchClientId()
            // No request is made when fetchClientId gives nothing or there is no audio, so a null
            // result means nothing was sent.
            if (cid.isNullOrEmpty() || pcmData == null) {
                return null
            }
            val urlPath = String.format("api/%s?", asrMode)
            // This comes from a different source than cid above and is asserted non-null. It
            // throws NullPointerException if unset even when cid passed the check.
            val clientId = WelderexAppEnvApi.clientId!!
            // The cast throws if the stored value is not a String.
            val cri: String by AppSharedPreferenceApi("0009", "")
            val perfix = AppRequestUrlApi.buildHostUrl("asr.", cri)
            val exclude = if (WelderexAppEnvApi.isDict) "" else "&ver=${WelderexAppEnvApi.version}"
            // For asrMode "x" the URL is prefix +
            // "api/x?dzip=5&atype=ATYPE&ver=VERSION&cid=CID&ts=TS". The ver parameter is dropped
            // when isDict is true.
            val url = "$perfix$urlPath" +
                    "dzip=5&atype=${WelderexAppEnvApi.atypeId}" +
                    exclude + "&cid=$clientId&ts=$ts"

            return requestNetDataV5(url, pcmData)
        }

        /**
         * 获取客户端cid
         */
        fun getCid(): String? {
            return AppRequestApi.fetchClientId()
        }

        /**
         * 同步应用数据
         */
        fun appDataSync() {
            AppRequestApi.appDataSync()
        }

        /**
         * 获取设备列表
         * @param removeCid 需要移除的设备cid
         */
        fun devices(removeCid: String? = null): DevicesRequestBean {
            return AppRequestApi.devices(removeCid)
        }

        /**
         * 设备授权
         */
        fun deviceAuth(): DeviceAuthRequestBean {
            return AppRequestApi.deviceAuth()
        }

        /**
         * 客户端归因
         * @param oaid 设备的广告标识符
         */
        fun clientAscribe(oaid: String): Boolean {
            return AppRequestApi.clientAscribe(oaid)
        }

        /**
         * 组合更新
         * @param gtype 用于指定升级的资源类型
         * @param installCompletedCallback 安装完成回调
         * @return 更新是否成功
         */
        fun combineUpdate(gtype: String, installCompletedCallback:((String?, String, Boolean) -> Unit)?): Boolean {
            return AppRequestApi.combineUpdate2(gtype, installCompletedCallback)
        }

        /**
         * 请求生成优惠券
         * @param nid 用户通行证
         * @param grant 优惠券标识
         * @param couponId 优惠券ID，可空
         * @param couponList 优惠券批量列表，可空
         * @param isDilate 聚合优惠券，可空
         * @return 优惠信息
         */
        fun genCoupon(
            nid: String,
            grant: String,
            couponId:String? = null,
            couponList: List<GenCouponBean>? = null,
            isDilate: Boolean? = null
        ): GenCouponBean {
            return AppRequestApi.genCoupon2(nid, grant, couponId, couponList, isDilate)
        }

        /**
         * 更新终端最新的价格信息
         */
        fun priceDetails() {
            AppRequestApi.updatePriceDetails()
        }

        /**
         * 应用更新
         */
        fun update() {
            return AppRequestApi.fetchAppUpdate()
        }

        /**
         * 刷新服务器的DNS信息列表
         */
        fun dns() {
            AppRequestApi.dns()
        }

        /**
         * 获取视频信息
         * @param dtype 课程ID
         * @param grant 权限标识
         * @param kc 课程CV
         * @param videoid 课程播放ID信息
         * @return 视频信息
         */
        fun vod(
            dtype: String?,
            grant: String?,
            kc: String?,
            videoid: String?
        ): String? {
            return AppRequestApi.getVod(
                dtype,
                grant,
                kc,
                videoid
            )
        }

        /**
         * 获取视频信息
         * @param dtype 课程ID
         * @param grant 权限标识
         * @param kc 课程CV
         * @param videoid 课程播放ID信息
         * @return 视频信息
         */
        fun vodInfo(
            dtype: String?,
            grant: String?,
            kc: String?,
            videoid: String?
        ): AppVodInfo {
            return AppRequestApi.getVodInfo(dtype, grant, kc, videoid)
        }

        /**
         * 智能体请求，支持流式返回
         * @param isStream 是否流式
         * @param agent 智能体标识
         * @param prompt 提示内容
         * @param onMessage 获取信息事件监听器
         * @param onError 请求错误事件监听器
         * @param cancelRequestCallback 接收取消请求操作的回调
         * @param extraDataCollector 额外请求参数
         */
        fun aiStreamRequest(
            isStream: Boolean,
            agent: AppUrlConstant.AppAgentWorkflow,
            prompt: String,
            onMessage: (finished: Boolean, content: String, type: String) -> Unit,
            onError: (throwable: Throwable) -> Unit,
            cancelRequestCallback: ((() -> Unit) -> Unit)? = null,
            extraDataCollector: ((JSONObject) -> Unit)? = null
        ) {
            agentStreamRequest(
                isStream,
                agent,
                prompt,
                onMessage,
                onError,
                cancelRequestCallback,
                extraDataCollector
            )
        }

        /**
         * Hands an agent request to AppRequestApi: messages reach onMessage with empty text for a
         * null chunk, and the cancel callback gets a function that cancels the running call.
         */
        private fun agentStreamRequest(
            isStream: Boolean,
            agent: AppUrlConstant.AppAgentWorkflow,
            prompt: String,
            onMessage: (finished: Boolean, content: String, type: String) -> Unit,
            onError: (throwable: Throwable) -> Unit,
            cancelRequestCallback: ((() -> Unit) -> Unit)?,
            extraDataCollector: ((JSONObject) -> Unit)?
        ) {
            AppRequestApi.aiStreamRequest(
                isStream,
                agent,
                prompt,
                { finished, content, type -> onMessage(finished, content.orEmpty(), type?.toString().orEmpty()) },
                onError,
                cancelRequestCallback?.let { callback ->
                    { getCall: Any? -> callback { (((getCall as? () -> Any?)?.invoke()) as? okhttp3.Call)?.cancel() } }
                },
                extraDataCollector
            )
        }

        /**
         * 根据笔画获取汉字
         * @param strokes 笔画数据
         * @return 识别结果
         */
        fun getWordByStrokes(strokes: String): AppHcrRequestData {
            return AppRequestApi.getWordByStrokes(strokes)
        }

        /**
         * 语法点接口
         * @param isStream 是否流式
         * @param sentence 句子
         * @param onMessage 返回消息
         * @param onError 返回错误信息
         */
        fun grammarPointRequest(
            isStream: Boolean = false,
            sentence: String,
            onMessage: (finished: Boolean, content: String, type: String) -> Unit,
            onError: (throwable: Throwable) -> Unit
        ) {
            // Streaming and non-streaming use different workflows. Neither passes a cancel
            // callback or extra data.
            if (isStream) {
                agentStreamRequest(
                    true,
                    AppUrlConstant.AppAgentWorkflow.AGENT_REQ_GRAMMAR_POINTS_STREAM,
                    sentence,
                    onMessage,
                    onError,
                    null,
                    null
                )
                return
            }
            agentStreamRequest(
                false,
                AppUrlConstant.AppAgentWorkflow.AGENT_REQ_GRAMMAR_POINTS,
                sentence,
                onMessage,
                onError,
                null,
                null
            )
        }

        /**
         * 获取语句语法解析
         * @param isStream 是否是流式传输
         * @param sentence 输入句子
         * @param onMessage 回调消息
         * @param onError 回调错误信息
         */
        fun streamGrammarAnalysisRequest(
            isStream: Boolean = true,
            sentence: String,
            onMessage: (finished: Boolean, content: String, type: String) -> Unit,
            onError: (throwable: Throwable) -> Unit
        ) {
            // Streaming and non-streaming use different workflows. Neither passes a cancel
            // callback or extra data.
            if (isStream) {
                agentStreamRequest(
                    true,
                    AppUrlConstant.AppAgentWorkflow.AGENT_REQ_GRAMMAR_ANALYSIS_STREAM,
                    sentence,
                    onMessage,
                    onError,
                    null,
                    null
                )
                return
            }
            agentStreamRequest(
                false,
                AppUrlConstant.AppAgentWorkflow.AGENT_REQ_GRAMMAR_ANALYSIS,
                sentence,
                onMessage,
                onError,
                null,
                null
            )
        }

        /**
         * 获取语句翻译
         * @param isStream 是否是流式传输
         * @param sentence 输入待翻译句子
         * @param onMessage 回调消息
         * @param onError 回调错误信息
         */
        fun streamTranslationRequest(
            isStream: Boolean = true,
            sentence: String,
            onMessage: (finished: Boolean, content: String, type: String) -> Unit,
            onError: (throwable: Throwable) -> Unit
        ) {
            // Streaming and non-streaming use different workflows. Neither passes a cancel
            // callback or extra data.
            if (isStream) {
                agentStreamRequest(
                    true,
                    AppUrlConstant.AppAgentWorkflow.AGENT_REQ_TRANSLATE_STREAM,
                    sentence,
                    onMessage,
                    onError,
                    null,
                    null
                )
                return
            }
            agentStreamRequest(
                false,
                AppUrlConstant.AppAgentWorkflow.AGENT_REQ_TRANSLATE,
                sentence,
                onMessage,
                onError,
                null,
                null
            )
        }

        /**
         * 通用json对象请求，返回整包数据
         * @param domain 域名
         * @param api api
         * @param dataCollector 数据收集器
         * @return json字符串结果
         */
        fun stringRequest(
            domain: String,
            api: String,
            dataCollector: ((JSONObject) -> Unit)? = null
        ): String? {
            return AppRequestApi.requestApi(domain, api, dataCollector ?: {})
        }

        /**
         * 通用json对象请求，返回整包数据
         * @param url 请求网址地址
         * @param dataCollector 数据收集器
         * @return json字符串结果
         */
        fun stringRequest(
            url: String,
            dataCollector: ((JSONObject) -> Unit)? = null
        ): String? {
            return AppRequestApi.requestServerData2(url, dataCollector)
        }

        /**
         * 通用json对象请求，返回实体对象
         * @param domain 域名
         * @param api api
         * @param dataCollector 数据收集器
         * @return 实体对象结果
         */
        inline fun <reified T : Any> jsonBeanRequest(
            domain: String,
            api: String,
            noinline dataCollector: ((JSONObject) -> Unit)? = null
        ): T? {
            // The URL is built with WelderexAppEnvApi.ts. Every exception is logged and turned into
            // null, so callers cannot tell a failure from an empty result.
            val url = AppRequestUrlApi.buildApiUrl(domain, api, WelderexAppEnvApi.ts)
            return try {
                AppRequestApi.requestServerData2(url, dataCollector)?.let { WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(it) }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppRequestApi.tag, e)
                null
            }
        }

        /**
         * 通用json对象请求，返回实体对象
         * @param url 请求网址地址
         * @param dataCollector 数据收集器
         * @return 实体对象结果
         */
        inline fun <reified T : Any> jsonBeanRequest(
            url: String,
            noinline dataCollector: ((JSONObject) -> Unit)? = null
        ): T? {
            // Same as the overload above, but with a URL built by the caller. Exceptions become
            // null.
            return try {
                AppRequestApi.requestServerData2(url, dataCollector)?.let { WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(it) }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppRequestApi.tag, e)
                null
            }
        }

        /**
         * 通用数据上传请求，返回实体对象
         * @param domain 域名
         * @param api api
         * @param fileBuffer 上传的数据
         * @param dataCollector 数据收集器
         * @return 实体对象结果
         */
        inline fun <reified T : Any> jsonBeanDataUploadRequest(
            domain: String,
            api: String,
            fileBuffer: ByteArray,
            noinline dataCollector: ((JSONObject) -> Unit)? = null
        ): T? {
            // The URL is built with WelderexAppEnvApi.ts. Any exception from the upload is logged
            // and returns null.
            val url = AppRequestUrlApi.buildApiUrl(domain, api, WelderexAppEnvApi.ts)
            return try {
                AppRequestApi.requestNetDataWithBody(AppRequestUrlApi.appendParams(url, dataCollector), fileBuffer, true)?.let { WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(it) }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppRequestApi.tag, e)
                null
            }
        }

        /**
         * 通用数据上传请求，返回实体对象
         * @param url 请求网址地址
         * @param fileBuffer 上传的数据
         * @param dataCollector 数据收集器
         * @return 实体对象结果
         */
        inline fun <reified T : Any> jsonBeanDataUploadRequest(
            url: String,
            fileBuffer: ByteArray,
            noinline dataCollector: ((JSONObject) -> Unit)? = null
        ): T? {
            return try {
                // Same as the overload above, but with a URL built by the caller. Exceptions
                // become null.
                AppRequestApi.requestNetDataWithBody(AppRequestUrlApi.appendParams(url, dataCollector), fileBuffer, true)?.let { WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(it) }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppRequestApi.tag, e)
                null
            }
        }

        /**
         * Byte数据通用json对象请求
         * @param domain 域名
         * @param api api
         * @param dataCollector 数据收集器
         * @return byte数组
         */
        fun byteArrayRequest(
            domain: String,
            api: String,
            dataCollector: ((JSONObject) -> Unit)? = null
        ): ByteArray? {
            // Unlike jsonBeanRequest, this does not catch exceptions here.
            val url = AppRequestUrlApi.buildApiUrl(domain, api, WelderexAppEnvApi.ts)
            return AppRequestApi.requestBuffer(url, dataCollector)
        }

        /**
         * Byte数据通用json对象请求
         * @param url 请求网址地址
         * @param dataCollector 数据收集器
         * @return byte数组
         */
        fun byteArrayRequest(
            url: String,
            dataCollector: ((JSONObject) -> Unit)? = null
        ): ByteArray? {
            return AppRequestApi.requestBuffer(url, dataCollector)
        }

        /**
         * Byte数据通用网络请求
         * @param url 请求地址
         * @param cdata 请求数据
         * @param isEncrypt 是否加密
         * @param isPost 是否使用post请求
         * @param headers 请求头信息
         * @return byte数组
         */
        fun byteArrayRequest(
            url: String?,
            cdata: String?,
            isEncrypt: Boolean,
            isPost: Boolean,
            headers: Headers? = null
        ): ByteArray? {
            return WelderexRequestClient.requestNetBuffer(url, cdata, isEncrypt, isPost, headers)
        }

        /**
         * 缓存请求的响应数据
         * @param requestCacheKey 请求缓存标识
         * @param responseData 响应数据
         */
        fun cacheResponseData(requestCacheKey: String, responseData: String) {
            runCatching {
                // The resource domain is "request_" plus gtypeId, which getCachedResponseData
                // reads back.
                val gtypeId = WelderexAppEnvApi.gtypeId
                val ts = WelderexAppEnvApi.ts
                // A failed save is logged and swallowed, so callers get no signal that nothing was
                // cached.
                AppDBResourceApi.saveResource("request_$gtypeId", requestCacheKey, responseData, ts)
            }.onFailure {
                WelderexLogApi.exception(AppRequestApi.tag, it)
            }
        }

        /**
         * 获取已缓存的响应数据
         * @param requestCacheKey 请求缓存标识
         * @param cacheTtl 缓存有效时长
         * @return 缓存有效时返回响应数据，否则为空
         */
        fun getCachedResponseData(requestCacheKey: String, cacheTtl: Long = 1800000L): String? {
            runCatching {
                // This must match the domain written by cacheResponseData, so cached responses are
                // kept apart per gtypeId.
                val domain = "request_${WelderexAppEnvApi.gtypeId}"
                val info = AppDaoResourceImpl.getResourceDataByKey(domain, requestCacheKey)
                if (info != null && info.resValue != null) {
                    // resValueMd5 字段保存的是缓存时的时间戳（秒）
                    val cachedTime = info.resValueMd5?.toLongOrNull()
                    val now = WelderexAppEnvApi.servertime / 1000
                    // An entry with no resValue, or with a resValueMd5 that does not parse as a
                    // number, counts as a miss. The age is now minus cachedTime, and the entry is
                    // served while that age, converted to milliseconds, is below cacheTtl. For example, cachedTime=1000 and
                    // servertime=1600000 give now=1600 and an age of 600.
                    if (cachedTime != null && (now - cachedTime) * 1000 < cacheTtl) {
                        // runCatching is inline, so this return leaves getCachedResponseData
                        // directly. Every other path, including a thrown exception, falls through
                        // to the final null.
                        return WelderexAppStringApi.getSafeString(info.resValue)
                    }
                }
            }.onFailure {
                WelderexLogApi.exception(AppRequestApi.tag, it)
            }
            return null
        }

        /**
         * 请求TTS信息
         * @param prompt 文本
         * @param lang 语言
         * @return TTS合成信息
         */
        fun ttsInfo(prompt: String, lang: String? = null): AppTtsInfo {
            return AppRequestApi.getTtsInfo(prompt, lang)
        }

        /**
         * 翻译合成信息
         * @param prompt 待翻译文本
         * @param onlyTranslate 只翻译标识，true=只翻译，false=翻译并合成
         * @return 翻译信息
         */
        fun translateInfo(prompt: String?, onlyTranslate: Boolean = false): AppTranslationInfo {
            return AppRequestApi.translateInfo(prompt.orEmpty(), onlyTranslate)
        }

        /**
         * WebSocket连接信息，用于后续进行WebSocket连接请求操作
         * @param action 交互动作，可空
         * @param extraParams 额外参数，可空
         * @return WebSocket连接信息
         */
        fun getWebSocketUri(
            action: String? = null,
            extraParams: HashMap<String, String>? = null
        ): WebSocketWssInfo? {
            return AppRequestApi.getWebSocketUri(action, extraParams)
        }

        /**
         * 更新用户的标签信息
         */
        fun uploadUserLabel() {
            AppRequestApi.uploadUserLabel2()
        }

        /**
         * 上传客户端归因信息
         * @param trackId 归因追踪ID
         * @return 上传结果，true成功，false失败
         */
        fun uploadClientAttribution(trackId: String): Boolean {
            return AppRequestApi.uploadClientAttribution(trackId)
        }

        /**
         * 上传推送TOKEN
         * @param token 推送TOKEN
         * @param pushChannel 推送平台
         * @return 上传结果，true成功，false失败
         */
        fun uploadPushToken(token: String?, pushChannel: AppPushChannel): Boolean {
            return AppRequestApi.uploadPushToken(token, pushChannel)
        }

        /**
         * 上传文件
         * @param isImage 是否是图片
         * @param fileBuffer 文件数据
         * @param dtype 资源类型
         * @param style 样式
         * @return 上传结果
         */
        fun uploadFileRequest(isImage: Boolean, fileBuffer: ByteArray, dtype: String, style: Int): UploadRequestBean {
            return AppRequestApi.uploadFileRequest(isImage, fileBuffer, dtype, style)
        }

        /**
         * 重新登录，使用服务器上最新的数据信息
         */
        fun renew(): ReNewBean {
            // Passes null token, uid and auth, unlike reLoginWithReNew, which sends explicit
            // credentials.
            return AppRequestApi.requestRenew(null, null, null)
        }

        /**
         * 重新登录，使用服务器上最新的数据信息
         * @param token 登录TOKEN
         * @param uid 用户ID
         * @param auth 用户授权信息
         * @return 最新的数据信息
         */
        fun reLoginWithReNew(token: String, uid: String, auth: String): ReNewBean {
            return AppRequestApi.requestRenew(token, uid, auth)
        }

        /**
         * 支付凭证通知
         * @param payCtype 支付终端类型
         * @param grant 权限标识
         * @param grants 权限标识列表
         * @param orderId 订单ID
         * @param receiptData 支付凭证数据
         * @return 通知结果
         */
        fun receiptDataNotify(
            payCtype: String,
            grant: String?,
            grants: List<String>?,
            orderId: String?,
            receiptData: String
        ): PayReceiptNotifyBean? {
            return AppRequestApi.notifyPayReceipt(payCtype, grant, grants, orderId, receiptData)
        }

        /**
         * 体验权益
         * @param isOnlyQuery 是否仅查询
         * @param uid 用户ID
         * @param auth 用户授权信息
         */
        fun experience(isOnlyQuery: Boolean, uid: String? = null, auth: String? = null) {
            return AppRequestApi.experience(isOnlyQuery, uid, auth)
        }

        /**
         * 获取推广数据
         * @param action 推广动作
         * @param nid 用户通行证
         * @return 推广结果
         */
        fun getPromotionPersonalData(action: String?, nid: String?): AppPersonalDataInfo? {
            return AppRequestApi.getPromotionPersonalData(action, nid)
        }

        /**
         * 数据统计上传接口
         * @param labelData 统计数据标签
         * @return 统计上传结果，true成功，false失败
         */
        fun uploadAppStatisticData(labelData: JSONArray): Boolean {
            return AppRequestApi.uploadAppStatistics(labelData)
        }

        /**
         * 获取价格页资源
         * @param pageType 页面类型
         * @param dtypeIds 资源类型ID列表
         */
        suspend fun getPricePageResource(pageType: String, dtypeIds: List<String>?) {
            AppRequestApi.getPricePageResource(pageType, dtypeIds?.map { it.toIntOrNull() })
        }

        /**
         * 用户在线反馈接口
         * @param message 反馈内容
         * @param lastTime 上次反馈时间戳
         */
        fun feedback(message: String? = null, lastTime: Long? = null): AppBaseRequestBean {
            return AppRequestApi.feedback(message, lastTime)
        }

        /**
         * 打卡营打卡
         * @param nid 用户通行证
         * @param checkInDays 打卡天数
         * @return 请求结果
         */
        fun checkInCampClockIn(nid: String? = null, checkInDays: Int): AppBaseRequestBean {
            return AppRequestApi.checkInCampClockIn2(nid, checkInDays)
        }

        /**
         * 获取打卡营报名数据
         * @param nid 用户通行证
         */
        fun checkInCampRequestRegisterData(nid: String? = null): String? {
            return AppRequestApi.checkInCampRequestRegisterData2(nid)
        }

        /**
         * 更新打卡营年级
         * @param nid 用户通行证
         * @param grade 年级
         */
        fun checkInCampUpdateGrade(nid: String? = null, grade: String): String? {
            return AppRequestApi.checkInCampUpdateGrade2(nid, grade)
        }

        /**
         * 明文网络数据请求
         * @param url 请求url
         * @param isEncrypt 是否使用加密请求
         * @param isPost 是否使用post请求
         * @return 请求结果
         */
        @Deprecated(
            message =  "ClearText Request Not Recommended!",
            level =  DeprecationLevel.WARNING,
            replaceWith = ReplaceWith(expression = "nothing")
        )
        fun request(
            url: String,
            isEncrypt: Boolean,
            isPost: Boolean
        ): String? {
            // When the privacy agreement is missing, this returns null without sending anything.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=${url}")
                return null
            }
            return WelderexRequestClient.requestNetData(url, null, isEncrypt, isPost, null)
        }

        /**
         * 通用网络数据请求
         * @param url 请求url
         * @param cdata 请求数据
         * @param isEncrypt 是否使用加密请求
         * @return 请求结果
         */
        fun stringRequest(
            url: String?,
            cdata: ByteArray,
            isEncrypt: Boolean
        ): String? {
            return WelderexRequestClient.requestNetData(url, cdata, isEncrypt)
        }

        /**
         * 通用网络数据请求
         * @param url 请求地址
         * @param cdata 请求数据
         * @param isEncrypt 是否加密
         * @param isPost 是否使用post请求
         * @param headers 请求头信息
         */
        fun stringRequest(
            url: String?,
            cdata: String,
            isEncrypt: Boolean,
            isPost: Boolean,
            headers: Headers? = null
        ): String? {
            return WelderexRequestClient.requestNetData(
                url,
                cdata,
                isEncrypt,
                isPost,
                headers
            )
        }

        /**
         * 网络数据请求
         * @param cdata 请求数据
         * @param url 请求url
         * @return 网络请求的响应数据
         */
        inline fun <reified T : Any> requestServerData(
            cdata: String,
            url: String?
        ): T? {
            // Checks run in this order: empty URL, call limit, privacy agreement. Each one returns
            // null before any network call.
            if (url.isNullOrEmpty()) {
                return null
            }
            if (!AppRequestApi.checkCallLimit(url)) {
                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=${url}")
                return null
            }
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=${url}")
                return null
            }
            // T is reified, so the branch is chosen at each call site. ByteArray goes through the
            // buffer request, and a result that is not a T becomes null through as?.
            val result: T? = if (T::class.java == ByteArray::class.java) {
                // This uses the same argument order as the stringRequest below (url, data,
                // isEncrypt, isPost), so it is an unencrypted POST.
                WelderexRequestClient.requestNetBuffer(url, cdata, false, true) as? T
            } else {
                val sdata = WelderexRequestClient.requestNetData(url, cdata, false, true)
                // An empty body gives null and is never handed to Moshi. Any T other than String
                // is parsed with Moshi, and nullSafe turns a JSON null body into null instead of
                // throwing. Parse errors are not caught here and reach the caller.
                when {
                    sdata.isNullOrEmpty() -> null
                    T::class.java == String::class.java -> sdata as T
                    else -> WelderexAppJsonApi.moshi.adapter(T::class.java).nullSafe().fromJson(sdata)
                }
            }
            // Only non-null results are recorded with recordApiCall, so empty or refused requests
            // do not count against checkCallLimit.
            if (result != null) {
                AppRequestApi.recordApiCall(url)
            }
            return result
        }

        /**
         * 通用网络数据请求
         * @param url 请求的 URL 地址
         * @param cdata 请求数据，可为空
         * @param isEncrypt 是否加密请求
         * @return 请求结果
         */
        fun stringRequest(url: String, cdata: String?, isEncrypt: Boolean): String? {
            var result: String? = null
            try {
                // A null cdata is sent as an empty body rather than rejected.
                val requestData = cdata ?: String()
                result = if (url.isEmpty()) {
                    null
                } else if (!AppRequestApi.checkCallLimit(url)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=${url}")
                    null
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                    val sdata = WelderexRequestClient.requestNetData(url, requestData, isEncrypt, true)
                    // An empty response is turned into null, so callers see a single "no data"
                    // value, and it is not recorded as a call.
                    val data = if (sdata.isNullOrEmpty()) null else sdata
                    if (data != null) {
                        AppRequestApi.recordApiCall(url)
                    }
                    data
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=${url}")
                    null
                }
            } catch (e: Exception) {
                // Any exception is logged and the method returns null.
                WelderexLogApi.exception(AppRequestApi.tag, e)
            }
            return result
        }

        /**
         * 发送网络请求
         * @param url 发送网络的URL地址
         * @param cdata 携带的数据
         * @return 网络请求响应数据对象
         */
        fun requestNetDataV5(url: String?, cdata: ByteArray?): WelderexResponseInfo? {
            return WelderexRequestClient.requestNetDataV5(url, cdata)
        }

        /**
         * 带进度监听的文件下载函数
         * @param url 下载的文件链接
         * @param progressCallback 下载进度回调
         * @param isDsdJpeg 是否为dsd jpeg文件
         */
        fun downloadFileRequest(
            url: String?,
            progressCallback: ((Long, Long) -> Unit)? = null,
            isDsdJpeg: Boolean = false
        ): ByteArray? {
            // When the privacy agreement is missing, this returns null without downloading
            // anything.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=${url}")
                return null
            }

            return WelderexRequestClient.requestNetFile(
                url,
                isDsdJpeg,
                progressCallback
            )
        }

        /**
         * 带进度监听的文件下载函数，保存在本地文件中
         * @param url 下载的文件链接
         * @param filePath 下载文件保存的文件路径
         * @param progressCallback 下载进度回调
         * @param isDsdJpeg 是否为dsd jpeg文件
         */
        fun downloadFileRequest(
            url: String?,
            filePath: String?,
            progressCallback: ((Long, Long) -> Unit)? = null,
            isDsdJpeg: Boolean = false
        ): String? {
            // When the privacy agreement is missing, this returns null and no file is written.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=${url}")
                return null
            }

            return WelderexRequestClient.requestNetFile(
                url,
                filePath,
                isDsdJpeg,
                progressCallback
            )
        }

        /**
         * 异步下载文件函数，将文件保存至指定路径
         *
         * @param url 要下载的文件URL
         * @param destFile 要保存文件的目标路径
         * @param listener 下载监听器
         */
        fun startWelderexFileDownloadAsync(
            url: String,
            destFile: File,
            listener: WelderexFileDownloadListener
        ) {
            // A URL already in AppRequestApi.cache is reported through onDownloadFailed on the
            // calling thread and is not started a second time.
            if (AppRequestApi.cache.containsKey(url)) {
                listener.onDownloadFailed(
                    url,
                    Exception("url=${url} 正在下载中")
                )
                return
            }
            // downloadToFile runs on the shared executor, so this method returns at once.
            AppThreadApi.getExecutor().execute {
                AppRequestApi.downloadToFile(destFile, url, listener)
            }
        }

        /**
         * 开启下载请求，使用DownloadManager下载文件
         * @param url 下载地址
         * @param fileName 对下载的文件指定的文件名
         * @param onlyWifi 仅允许使用WI-FI下载，默认是false
         * @param notificationVisiable 是否显示下载通知
         * @param notificationTitle 下载通知的标题
         * @param notificationDescription 下载通知的描述
         * @return 下载结果，true成功，false失败
         */
        @Deprecated(
            message = "This download method is slow. Please replace it with 'startWelderexFileDownloadAsync' for better performance.",
            level = DeprecationLevel.WARNING,
            replaceWith = ReplaceWith(expression = "startWelderexFileDownloadAsync()")
        )
        fun startDownload(
            url: String?,
            fileName: String?,
            onlyWifi: Boolean = false,
            notificationVisiable: Boolean = false,
            notificationTitle: String? = null,
            notificationDescription: String? = null
        ): Boolean {
            return AppDownloadApi.startDownload(
                url,
                fileName,
                onlyWifi,
                notificationVisiable,
                notificationTitle,
                notificationDescription
            )
        }

        /**
         * 取消下载请求，停止DownloadManager下载文件
         * @param specifyUri 指定文件下载队列查询标识
         */
        fun cancleDownload(specifyUri: String? = null) {
            AppDownloadApi.cancleDownload(specifyUri)
        }

        /**
         * 查询文件是否在下载队列中
         * @param specifyUri 指定文件下载队列查询标识
         * @return 查询结果，true 存在，false 不存在或已完成
         */
        fun isInDownloadQueue(specifyUri: String?): Boolean {
            return AppDownloadApi.isInDownloadQueue(specifyUri)
        }

        /**
         * 注册文件下载进度更新
         * @param period 触发定时器执行的时间间隔
         * @param initialDelay 首次触发的延迟时间
         * @param specifyUri 指定文件下载队列查询标识
         * @param downloadProgressCallback 下载进度回调
         * @param installAction 下载完成后的安装处理
         */
        fun registerDownloadProgressUpdate(
            period: Long = 1000,
            initialDelay: Long = 1000,
            specifyUri: String? = null,
            downloadProgressCallback: (String?, Int) -> Unit,
            installAction: (String?) -> Boolean
        ) {
            try {
                // Any earlier timer is stopped first, so only one progress poll runs at a time.
                AppDownloadApi.progressTimer?.let {
                    it.purge()
                    it.cancel()
                }
                // This is a non-daemon timer that fires every period ms after initialDelay ms
                // (both 1000 by default). The callbacks run on the timer's own thread, not the
                // caller's, so UI work inside them needs its own thread switch.
                val timer = fixedRateTimer("download_progress_timer", false, initialDelay, period) {
                    AppDownloadApi.Companion.RegisterDownloadProgressTask(specifyUri, downloadProgressCallback, installAction).run()
                }
                AppDownloadApi.progressTimer = timer
            } catch (e: Exception) {
                // A failure to schedule is only logged, and the progress callbacks then never
                // fire.
                WelderexLogApi.exception(AppDownloadApi.getTag(), e)
            }
        }

        /**
         * 取消注册文件下载进度更新
         */
        fun unregisterDownloadProgressUpdate() {
            AppDownloadApi.progressTimer?.purge()
            AppDownloadApi.progressTimer?.cancel()
            // Cleared so that progressTimer is null whenever no timer is registered.
            AppDownloadApi.progressTimer = null
        }

        /**
         * 判断网路是否处于通畅状态
         *
         * @param context 应用环境信息
         * @return 结果，true表示连接，false表示无效
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            return WelderexRequestClient.isNetworkAvailable(context)
        }

        /**
         * 判断Wifi是否可用
         * @param context 应用环境信息
         * @return 是否是Wifi，true为Wifi连接，false为数据连接
         */
        fun isWifiAvailable(context: Context?): Boolean {
            return WelderexRequestClient.isWifiAvailable(context)
        }
    }
}
