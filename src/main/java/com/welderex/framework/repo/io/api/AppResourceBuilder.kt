/*
 * Holds process-wide caches and lazily created singletons: dictionary handles, typefaces, resource
 * id maps, asset-loaded position and pinyin tables, and the QQ, WeChat and Weibo SDK clients. All
 * state lives in the companion object, so every AppResourceBuilder instance, including the one
 * from getInstance(), reads and writes the same maps and fields. Resource bytes are read from the
 * local database through AppDBResourceApi first and otherwise downloaded and written back. Each
 * SDK init method builds its client only after its checks pass, stores it, and returns the stored
 * instance on later calls. Release methods drop cache entries and tell dictionary objects to
 * release themselves.
 */
package com.welderex.framework.repo.io.api

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Process
import com.welderex.framework.api.WelderexAppEnvApi.Companion.getWxAppId
import com.welderex.framework.api.WelderexAppEnvApi.Companion.isAgreeWelderexProtocol
import com.welderex.framework.api.WelderexAppEnvApi.Companion.isSupportQQ
import com.welderex.framework.api.WelderexAppEnvApi.Companion.isSupportWechat
import com.welderex.framework.api.WelderexAppEnvApi.Companion.isSupportWeibo
import com.welderex.framework.api.WelderexAppFileApi.Companion.getAssetFileText
import com.welderex.framework.api.WelderexAppRequestApi.Companion.downloadFileRequest
import com.welderex.framework.api.WelderexAppThreadApi.Companion.isMainThread
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalHdb
import com.welderex.framework.repo.system.AppMetaDataApi.Companion.getMetaData
import com.welderex.log.api.WelderexLogApi
import com.welderex.log.api.WelderexLogApi.dLog
import com.welderex.log.api.WelderexLogApi.eLog
import com.welderex.log.api.WelderexLogApi.exception
import com.welderex.log.api.WelderexLogApi.iLog
import com.welderex.log.api.WelderexLogApi.nLog
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * The instance methods only act on companion state, so calling them on any instance changes the
 * same shared data.
 */
class AppResourceBuilder() {

    /**
     * Locks this instance, so calls made through getInstance() are serialised with each other but
     * not with companion methods that touch the same fields.
     */
    @Synchronized
    fun setAccountInfo(info: AppAccountInfo?) {
        // A non-null info is logged as a set and null as a clear, so passing null removes the
        // current account.
        info?.let {
            dLog("$TAG->setCacheAppAccountInfo() uid=${info.uid}")
        } ?: dLog("$TAG->clearAppAccountInfo() uid=${accountInfo?.uid}")
        // Assigned after logging, so the clear message still shows the uid of the account being
        // dropped.
        accountInfo = info
    }

    @Synchronized
    fun releaseDict(cikuName: String) {
        // Removed from the map before release, so a later lookup by the same name finds nothing
        // instead of a released dictionary; unknown names do nothing.
        aDictCache[cikuName]?.let {
            aDictCache.remove(cikuName)
            it.releaseDict()
        }
    }

    /**
     * Shares the instance lock with releaseDict(), so the two never change aDictCache at the same
     * time through the singleton.
     */
    @Synchronized
    fun releaseAllADict() {
        nLog("releaseAllADict()")
        // Any exception from a release is logged here rather than thrown to the caller.
        try {
            aDictCache.values.forEach {
                it.releaseDict()
            }
            aDictCache.clear()
        } catch (e: Exception) {
            exception(TAG, e)
        }
    }

    /**
     * Typefaces, hdbCache and the parsed pinyin and position tables are kept; only the resource id
     * maps, the uwid index list, the dictionaries and cachedJson are reset.
     */
    fun releaseAllCaches() {
        arrayCache.clear()
        stringCache.clear()
        colorCache.clear()
        drawableCache.clear()
        drawableCache.clear()
        indexUwidListCache.clear()
        releaseAllADict()
        cachedJson = null
    }

    companion object {
        val TAG: String by lazy { "AppResourceBuilder" }

        /**
         * Keyed by the asset path passed to getFont2(); entries are only added there.
         */
        val typefaceCache: HashMap<String, Typeface> by lazy { HashMap() }
        /**
         * Keyed by the dictionary name that releaseDict() later removes by.
         */
        val aDictCache: HashMap<String, DaoAppLocalDict> by lazy { HashMap() }
        val hdbCache: HashMap<String, DaoAppLocalHdb> by lazy { HashMap() }
        /**
         * These name-to-Int maps are emptied only by releaseAllCaches().
         */
        internal val arrayCache: HashMap<String, Int> by lazy { HashMap() }
        internal val stringCache: HashMap<String, Int> by lazy { HashMap() }
        internal val colorCache: HashMap<String, Int> by lazy { HashMap() }
        val drawableCache: HashMap<String, Int> by lazy { HashMap() }
        internal val indexUwidListCache: ArrayList<String> by lazy { ArrayList() }
        /**
         * Raw JSON object text whose values join two labels with a '|' separator.
         */
        val hdbPosData: String by lazy {
            "{\"\\u0011\":\"pron.|代词\",\"\\u0012\":\"poss pron.|物主代词\",\"\\u0013\":\"n.|名词\",\"\\u0014\":\"npl.|复数名词\",\"\\u0015\":\"pl.|复数\",\"\\u0016\":\"plural pres|复数的总称\",\"!\":\"adj.|形容词\",\"\\\"\":\"adjective postpositive|形容词后置的\",\"#\":\"poss adj.|所有格\",\"$\":\"comp.|修饰语\",\"1\":\"adv.|副词\",\"2\":\"rel adv.|关系副词\",\"A\":\"v.|动词\",\"B\":\"aux v.|助动词\",\"C\":\"modal v.|情态动词\",\"D\":\"phr v.|短语动词\",\"E\":\"vlink|连接动词\",\"F\":\"modal aux vb.|情态助动词\",\"G\":\"vi.|不及物动词\",\"H\":\"vt.|及物动词\",\"I\":\"vt fus.|不可分及物动词\",\"J\":\"vt sep.|可分及物动词\",\"K\":\"pt.|过去式\",\"L\":\"infinitive marker|不定式标记\",\"Q\":\"number|数词\",\"R\":\"ordinal number|序数词\",\"S\":\"cardinal number|基数词\",\"a\":\"det.|限定词\",\"b\":\"predeterminer|前限定词\",\"c\":\"definite article|定冠词\",\"d\":\"indefinite article|不定冠词\",\"e\":\"rel det.|关系限定词\",\"q\":\"prep.|介词\",\"r\":\"pp.|介词短语\",\"\u0081\":\"conj.|连词\",\"\u0091\":\"exclam.|感叹词\",\"\u0092\":\"interj.|感叹词\",\"¡\":\"abbr.|缩写词\",\"¢\":\"short form|简式词\",\"£\":\"symbol|符号词\",\"¤\":\"contraction|缩约词\",\"¥\":\"prefix|前缀词\",\"¦\":\"suffix|后缀词\",\"¨\":\"combing form|组合形式\",\"°\":\"无词性\"}"
        }
        /**
         * The asset is read once on first access; null or empty text means convertPinyin() never
         * builds a table and returns empty results.
         */
        private val hdbPinyinData: String? by lazy {
            getAssetFileText(assetsFileName = "pinyin.json")
        }

        /**
         * Both counters start at 0, so the first id handed out by each next method is 1.
         */
        private var lexiconId: Int = 0
        private var hdbId: Int = 0
        /**
         * These three clients are set by their init methods and returned as stored on later calls.
         */
        var weiboApi: IWBAPI? = null
        var qqApi: Tencent? = null
        var wechatApi: IWXAPI? = null
        var accountInfo: AppAccountInfo? = null
        /**
         * JvmField exposes this as a plain static field to Java callers; releaseAllCaches() resets
         * it to null.
         */
        @JvmField var cachedJson: JSONObject? = null
        private var pinyinJson: JSONObject? = null
        var scaleFactor: Float = 0f
        var offsetFactor: Float = 0f
        /**
         * Stays null while pos_index.json is missing, empty or unparsable, so
         * getTranslationPosMapping2() tries loading it again on each call.
         */
        private var posIndexJson: JSONObject? = null
        /**
         * Atomic so freeUwid() calls from several threads each get a distinct count.
         */
        val freeCounter = AtomicInteger(0)

        val gson: Gson by lazy { Gson() }

        /**
         * Returns the one instance built by builderLazy; its methods still act on the companion's
         * shared fields.
         */
        fun getInstance(): AppResourceBuilder {
            return builderLazy.value
        }

        /**
         * 单例Builder延迟加载
         */
        private val builderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppResourceBuilder()
        }

        /**
         * A null uwid returns null at once. A database hit is returned directly; on a miss the
         * call refuses to run on the main thread, then downloads by uwid, stores the result under
         * the same dtype and uwid, and returns it, so the next call is served from the database.
         */
        @JvmStatic
        fun getAppResourceData2(dtype: String, uwid: String?): ByteArray? {
            return uwid?.let {
                AppDBResourceApi.getBytes(dtype, it) ?: run {
                    if (isMainThread()) {
                        // Thrown before any network call so a UI-thread caller fails fast instead
                        // of blocking.
                        throw RuntimeException("getAppResourceData() failed NetworkOnMainThreadException!")
                    }
                    val downloadFileRequest = downloadFileRequest(it)
                    AppDBResourceApi.putBytes(dtype, it, downloadFileRequest)
                    downloadFileRequest
                }
            }
        }

        @JvmStatic
        fun nextLexiconId(): Int {
            // Logs the value about to be returned: from 0 the log shows 1 and the call returns 1.
            nLog(TAG + "->DaoAppLocalDict()->getLexiconId()=" + (lexiconId + 1))
            lexiconId += 1
            return lexiconId
        }

        /**
         * Null uwid gives null. A failed load is logged and returns null without caching anything,
         * so the next call with that uwid tries the asset again; a success is served from
         * typefaceCache afterwards.
         */
        @JvmStatic
        fun getFont2(uwid: String?): Typeface? {
            uwid?.let {
                val context = AppBaseApplication.getInstance()
                if (!typefaceCache.containsKey(uwid)) {
                    try {
                        typefaceCache[uwid] = Typeface.createFromAsset(context.assets, uwid)
                    } catch (e: Exception) {
                        WelderexLogApi.error(TAG, "getFont() $uwid failed , because ${e.message}")
                        return null
                    }
                }
                return typefaceCache[uwid]
            }
            return null
        }

        /**
         * Uses its own counter, separate from nextLexiconId(), so lexicon and hdb ids can repeat
         * each other's values.
         */
        @JvmStatic
        fun nextHdbId(): Int {
            nLog(TAG + "->DaoAppLocalHdb()->getHdbId()=" + (hdbId + 1))
            hdbId += 1
            return hdbId
        }

        /**
         * Null or empty pos returns null. Once the table is loaded, optString gives an empty
         * string for a key it lacks, so an unknown pos yields "" while a missing table yields
         * null.
         */
        @JvmStatic
        fun getTranslationPosMapping2(pos: String?): String? {
            var indexPos: String? = null
            if (pos?.isEmpty() == false) {
                if (posIndexJson == null) {
                    runCatching {
                        getAssetFileText(assetsFileName = "json/pos_index.json")?.let {
                            if (it.isNotEmpty()) {
                                posIndexJson = JSONObject(it)
                            }
                        }
                    }.onFailure {
                        exception(TAG, it)
                    }
                }
                indexPos = posIndexJson?.optString(pos)
                iLog("getTranslationPosMapping() pos=$pos indexPos=$indexPos")
            }
            return indexPos
        }

        /**
         * Null or empty input returns null. Input is read two characters at a time and each pair
         * is replaced by its table entry or by "" when absent; a trailing odd character adds "".
         * For "abcde", last=4, pairs "ab" and "cd" are looked up and "e" adds nothing. Malformed
         * pinyin.json throws JSONException to the caller.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun convertPinyin(origin: String?): String? {
            origin?.let {
                if (it.isEmpty()) {
                    return null
                }
                val builder = StringBuilder()
                var i = 0
                val last = it.length - 1
                // Each two-character code is looked up in the pinyin table
                while (i <= last) {
                    // Builds the table on the first pass if it is not built yet, so later calls
                    // reuse the parsed object.
                    if (pinyinJson == null && (!hdbPinyinData.isNullOrEmpty())) {
                        pinyinJson = JSONObject(hdbPinyinData!!)
                    }
                    // The length check keeps substring from running past the end when only one
                    // character is left.
                    builder.append(if (it.length >= i + 2) (if (pinyinJson?.has(
                            it.substring(
                                i,
                                i + 2
                            )
                        ) == true
                    ) pinyinJson?.optString(it.substring(i, i + 2)) else "") else "")
                    i += 2
                }
                if (pinyinJson == null && (!hdbPinyinData.isNullOrEmpty())) {
                    pinyinJson = JSONObject(hdbPinyinData!!)
                }
                return builder.toString()
            }
            return null
        }

        /**
         * Checks run in order: stored instance, user agreement, then the QQ support flag and a
         * non-empty QQ_ID meta-data value; any failure returns null without storing, so a later
         * call checks again.
         */
        @JvmStatic
        fun initQQApi(): Tencent? {
            if (qqApi == null) {
                nLog(TAG + "->initQQApi()")
                if (!isAgreeWelderexProtocol()) {
                    nLog(TAG + "->initQQApi() failed with not agree vendor protocol")
                    return null
                }
                val qqAppId = getMetaData(
                    key = "QQ_ID"
                )
                if (!isSupportQQ() || qqAppId.isNullOrEmpty()) {
                    nLog(TAG + "->initQQApi() failed " + "isSupportQQ=" + isSupportQQ() + " qqId=" + qqAppId)
                    return null
                }
                var tencent: Tencent? = null
                try {
                    // The third argument is the app's file provider authority, built as the
                    // package name plus ".provider".
                    tencent = Tencent.createInstance(
                        qqAppId,
                        AppBaseApplication.getInstance(),
                        AppBaseApplication.getInstance().packageName + ".provider"
                    )
                } catch (e: Exception) {
                    // a failed creation is reported below as a missing instance
                }
                if (tencent == null) {
                    nLog(TAG + "->initQQApi() failed tencent is null")
                    return null
                }
                // Grant the SDK permission and store the device model it reports
                Tencent.setIsPermissionGranted(true)
                // Stored only after creation succeeded, so later calls skip every check and return
                // this instance.
                qqApi = tencent
            }
            return qqApi
        }

        /**
         * Same gating as initQQApi(), with the id taken from getWxAppId() instead of meta-data.
         */
        @JvmStatic
        fun initWechatApi(): IWXAPI? {
            if (wechatApi == null) {
                nLog(TAG + "->initWechatApi()")
                if (!isAgreeWelderexProtocol()) {
                    nLog(TAG + "->initWechatApi() failed with not agree vendor protocol")
                    return null
                }
                val wxAppId = getWxAppId()
                if (!isSupportWechat() || wxAppId.isEmpty()) {
                    nLog(TAG + "->initWechatApi() failed " + "isSupportWechat=" + isSupportWechat() + " wxAppId=" + wxAppId)
                    return null
                }
                val weChatApi = WXAPIFactory.createWXAPI(
                    AppBaseApplication.getInstance(),
                    wxAppId,
                    true
                )
                // Registers with the same id the API was created with; the instance is stored
                // right after.
                weChatApi.registerApp(wxAppId)
                wechatApi = weChatApi
            }
            return wechatApi
        }

        @JvmStatic
        fun initWeiboApi(): IWBAPI? {
            // Unlike the other two platforms, this path does not check isAgreeWelderexProtocol
            // before creating the API.
            if (weiboApi == null) {
                nLog(TAG + "->initWeiboApi()")
                val wbAppId = getMetaData(
                    key = "WEIBO_ID"
                )
                if (!isSupportWeibo() || wbAppId.isNullOrEmpty()) {
                    nLog(TAG + "->initWeiboApi() failed " + "isSupportWeibo=" + isSupportWeibo() + " wbAppId=" + wbAppId)
                    return null
                }
                // The app id comes from WEIBO_ID meta-data; the last two arguments are the
                // redirect address and scope given to the SDK.
                val authInfo = AuthInfo(
                    AppBaseApplication.getInstance(),
                    wbAppId,
                    "http://www.vendor.example",
                    "email"
                )
                val wbAPI = WBAPIFactory.createWBAPI(AppBaseApplication.getInstance())
                if (wbAPI == null) {
                    nLog(TAG + "->initWeiboApi() failed wbAPI is null")
                    return null
                }
                // Registration reports back through the listener; a failure is only logged and the
                // instance stays stored.
                wbAPI.registerApp(
                    AppBaseApplication.getInstance(),
                    authInfo,
                    object : SdkListener {
                        override fun onInitFailure(e: Exception?) {
                            eLog(TAG + "->initWeiboApi()->onInitFailure() err=" + e?.message)
                        }

                        override fun onInitSuccess() {
                            dLog(TAG + "->initWeiboApi()->onInitSuccess()")
                            weiboApi = wbAPI
                        }
                    }
                )
                // Stored at once, before onInitSuccess() runs, so callers may receive an instance
                // whose initialisation has not finished.
                weiboApi = wbAPI
            }
            return weiboApi
        }

        /**
         * Increments freeCounter, then logs the process id, thread id and the new count; a logging
         * failure is caught and reported through exception().
         */
        @JvmStatic
        fun freeUwid() {
            freeCounter.incrementAndGet()
            val uwid: String? = null

            runCatching {
                dLog("[free] uwid=${uwid} current process=${Process.myPid()} thread=${Thread.currentThread().id} count=${freeCounter.get()}")
            }.onFailure {
                exception(TAG, it)
            }
        }
    }
}
