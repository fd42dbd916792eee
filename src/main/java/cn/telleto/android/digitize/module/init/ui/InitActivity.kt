/*
 * Serves as the launch screen. It first asks the user to accept the policy terms. Once they agree,
 * it parses the launching intent's deep link, initializes the app system off the main thread,
 * opens exactly one next screen and finishes. The first agreed launch goes to a one-time guide
 * page; later launches go through routeScheme, which turns schemeUrl into an Intent with
 * resolveScheme or falls back to createDefaultIntent. schemeUrl is written by parseIntentScheme
 * and pageType4 by initData3, and routeScheme reads both, so parsing must finish before routing.
 */
package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.NumberEncodeUtil
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.listener.OnWelderexPolicyAuthListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitActivity : BaseActivity() {

    /**
     * Persisted flag with default true; onAgreeProtocol clears it before opening the guide page,
     * so the guide appears on only one agreed launch.
     */
    private var showImageGuidePage: Boolean by SharedPreferenceApi("032", true)
    /**
     * Read once when the activity is constructed; createDefaultIntent needs both this id and a
     * tablet to choose MainPadActivity.
     */
    private val gtypeId = WelderexAppEnvApi.getGtypeId()

    /**
     * The deep link with its scheme prefix removed; null when there is no usable link or the link
     * is only the prefix.
     */
    private var schemeUrl: String? = null
    /**
     * Taken from the launch extra extra_page_type and forwarded to the default main screen as
     * extra_auto_page.
     */
    private var pageType4: String? = null


    /**
     * Returns the text after the app's scheme prefix. It returns null for an empty url, for a url
     * without that prefix, and for a url equal to the prefix.
     */
    private fun praserSchemeSiteUrl(url: String): String? {
        if (url.isEmpty()) return null
        val shortUrl = String.format("hd%s://", "sw_gjxhdzd".replace("_", ""))
        return if (url.startsWith(shortUrl)) {
            if (shortUrl == url) {
                null
            } else {
                // replace drops every occurrence of the prefix in url, not just the leading one.
                url.replace(shortUrl, "")
            }
        } else null
    }

    /**
     * Always overwrites schemeUrl. An intent with no data, or with an opaque (non-hierarchical)
     * URI, gives an empty url, which resets schemeUrl to null.
     */
    fun parseIntentScheme(intent: Intent?) {
        intent ?: return
        var url: String? = null
        if (intent.data != null && intent.data!!.isHierarchical) {
            url = intent.dataString
        }
        val strUrl = praserSchemeSiteUrl(url ?: "")
        this.schemeUrl = strUrl
        WelderexLogApi.error(TAG, "praserIntentScheme: url = $url schemeUrl = $strUrl")
    }

    /**
     * Tablets follow the sensor and phones stay locked to portrait; the orientation is requested
     * before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BaseApplication.Companion.getApplication()
        this.requestedOrientation =
            if (WelderexAppUiApi.isTabletDevice()) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        super.onCreate(savedInstanceState)
    }

    /**
     * A new link that arrives while this activity is alive only replaces schemeUrl; navigation
     * still waits for routeScheme after agreement.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseIntentScheme(intent)
    }

    override fun initData3() {
        this.pageType4 = intent.getStringExtra("extra_page_type")

        // Only onAgreeProtocol leads anywhere; onRejectProtocol returns false and navigates
        // nowhere from this code.
        WelderexUserPolicyApi.showUserPolicyTermsConfirmDialog(this, "10010", getString(R.string.book_name),
            object : OnWelderexPolicyAuthListener {
                override fun onRejectProtocol(): Boolean {
                    return false
                }

                override fun onAgreeProtocol(isFirstLogin: Boolean) {
                    // Scheme parsing and initAppSystem2 run on the IO dispatcher. The coroutine
                    // resumes on Main only after both have returned, so routing sees the parsed
                    // schemeUrl and a finished initialization.
                    launch(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            // 解析Scheme
                            parseIntentScheme(getIntent())
                            // 初始化App系统
                            InitApi.initAppSystem2(this@InitActivity, object : LocalDictApi.OnLocalDictConvertListener {})
                        }
                        // On the guide launch, return@launch skips routeScheme, so any deep link
                        // that came with that launch is not followed.
                        if (showImageGuidePage) {
                            showImageGuidePage = false
                            val intent = Intent(currentActivity, AppDetailActivity::class.java)
                            intent.putExtra("extra_page", "guide_page")
                            startActivity(intent)
                            finishActivity()
                            return@launch
                        }
                        routeScheme()
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_init
    }

    override fun initViews() {
        ScreenApi.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.color_background_init))
        // The fragment found here is not used.
        supportFragmentManager.findFragmentByTag("InitLoadingFragment")
    }

    /**
     * Accepts two formats: a slash path starting with z/, or a fixed-width share code checked
     * against a digest. It returns null for unknown pages, a failed check or any exception, and
     * routeScheme then uses the default intent.
     */
    private fun resolveScheme(url: String): Intent? {
        try {
            val separator = File.separator
            // On Android the separator is "/". For example, z/p/1/search/abc splits into five
            // parts: product p, version 1, page search and extra page abc.
            if (url.startsWith("z$separator")) {
                val components = url.split(separator)
                if (components.size < 4) {
                    return null
                }

                val product = components[1]
                val schemeVersion = components[2]
                val schemePage = components[3]

                // Only a path of exactly five parts carries a page; with six or more parts the
                // page is null.
                val page = if (components.size == 5) {
                    components[4]
                } else {
                    null
                }

                when (schemePage) {
                    "home" -> {
                        BaseApplication.getApplication()

                        val nextIntent: Intent
                        // Unlike createDefaultIntent, this branch picks the tablet screen without
                        // checking gtypeId.
                        if (WelderexAppUiApi.isTabletDevice()) {
                            nextIntent = Intent(this, MainPadActivity::class.java)
                        } else {
                            nextIntent = Intent(this, MainActivity::class.java)
                        }
                        return nextIntent
                    }

                    "detail" -> {
                        val intent: Intent
                        if (!page.isNullOrEmpty()) {
                            val decodedPage = Uri.decode(page)
                            // 优先尝试单一解释
                            val wordDict = ResourceBuilder.findDict(".dict")
                            // The result is tab-separated. Exactly one id opens that word
                            // directly; several ids fall through to the next lookup.
                            val uwnames = wordDict?.searchForSameKeys(decodedPage)
                            if (!uwnames.isNullOrEmpty()) {
                                val uwids = uwnames.split("\t")
                                if (uwids.size == 1) {
                                    val uwid = uwids[0]
                                    intent = Intent(this, WordPagesActivity::class.java)
                                    intent.putExtra("extra_data", WordExtraInfo(uwid))
                                    return intent
                                }
                            }
                            // 尝试字典搜索
                            val uids2 = ResourceBuilder.findDict(".dict")?.searchByUwidForKey(decodedPage)
                            if (!uids2.isNullOrEmpty()) {
                                intent = Intent(this, WordPagesActivity::class.java)
                                intent.putExtra("extra_data", WordExtraInfo(decodedPage))
                                return intent
                            }
                            // 进入搜索
                            intent = Intent(this, WordSearchActivity::class.java)
                            intent.putExtra("extra_search_key", decodedPage)
                            return intent
                        }
                        return Intent(this, WordSearchActivity::class.java)
                    }

                    "search" -> {
                        val intent = Intent(this, WordSearchActivity::class.java)
                        if (!page.isNullOrEmpty()) {
                            intent.putExtra("extra_search_key", Uri.decode(page))
                        }
                        return intent
                    }

                    "module" -> {
                        // A module link without a page falls through to return null, so the
                        // default screen opens.
                        if (!page.isNullOrEmpty()) {
                            return openHomeModuleById(page, null, null, true)
                        }
                    }

                    "dictation" -> {
                        return null
                    }
                }

                return null
            }

            // The code needs at least 39 characters; a shorter code throws in substring, and the
            // catch below turns that into null. Offsets: product 0–4, version 5–7, state 9, device
            // 10, page 11, uid 12–14, tid 15–20, root 21–37, to 38. Character 8 and anything after
            // 38 are ignored.
            val product = url.substring(0, 5)
            val version = url.substring(5, 8)
            val state = url.substring(9, 10)
            val deviceType = url.substring(10, 11)
            val schemePage = url.substring(11, 12)
            val uid = url.substring(12, 15)
            val tid = url.substring(15, 21)
            val rootId = url.substring(21, 38)
            val to = url.substring(38, 39)
            // The signed text leaves out the version field and character 8 and ends with to.
            val linkUrl = product + state + deviceType + schemePage + uid + tid + rootId
            val userLink = linkUrl + to
            val userLinkHash = StringTool.digestToHex(userLink + "SHARE_SALT_PLACEHOLDER")!!
            // Characters 2–4 of the hex digest, in lower case, must equal the version field
            // exactly, so upper-case hex in a link fails the check.
            val checkHex = userLinkHash.substring(2, 5).lowercase()
            // 校验分享链接签名
            if (version != checkHex) {
                return null
            }

            // uid and tid are decoded by NumberEncodeUtil and turned into decimal strings.
            val realUid = NumberEncodeUtil.decodeNumber(uid).toString()
            val realTid = NumberEncodeUtil.decodeNumber(tid).toString()

            when (schemePage) {
                "0" -> {
                    // 首页
                    return Intent(this, MainActivity::class.java)
                }

                "1" -> {
                    if (realTid.isNotEmpty() && realTid.length > 0) {

                        val intent = Intent(this, WordPagesActivity::class.java)
                        intent.putExtra("extra_data", WordExtraInfo(realTid))
                        return intent
                    }
                    // 搜索
                    return Intent(this, WordSearchActivity::class.java)
                }

                "3", "4", "5" -> {
                    val intent = Intent(this, WordPagesActivity::class.java)
                    intent.putExtra("extra_data", WordExtraInfo(realTid))
                    // The raw page code and the trailing to character go along as extras.
                    intent.putExtra("extra_share_page", schemePage)
                    intent.putExtra("extra_share_other", to)
                    return intent
                }

                "7", "8", "9", "c" -> {
                    val action: String
                    when (schemePage) {
                        "7" -> {
                            action = "hongbao_list"
                        }

                        "8" -> {
                            action = "coupon_list"
                        }

                        "9" -> {
                            // 搜索
                            return Intent(this, WordSearchActivity::class.java)
                        }

                        "c" -> {
                            return Intent(this, ProductPurchaseActivity::class.java)
                        }

                        else -> {
                            return null
                        }
                    }
                    val intent = Intent(this, AdWebDetailActivity::class.java)
                    intent.putExtra("extra_action", action)
                    // A logged-in user goes straight to the web page. Otherwise the sign-on screen
                    // opens, carrying the target intent under action_next_intent.
                    if (WelderexAppAccountApi.isLogin()) {
                        return intent
                    }
                    val nextIntent2 = Intent(this, WelderexSignOnActivity::class.java)
                    nextIntent2.putExtra("action_next_intent", intent)
                    return nextIntent2
                }

                "b" -> {
                    val intent = Intent(this, AdWebDetailActivity::class.java)
                    // The notice id is the decoded tid.
                    intent.putExtra("extra_notice_id", realTid)
                    intent.putExtra("extra_action", "notice_data")
                    return intent
                }

                "d" -> {
                    // With an empty uid, and for page a, control reaches the final return null.
                    if (realUid.isNotEmpty()) {
                        return openHomeModuleById(realUid, null, null, true)
                    }
                }

                "a" -> {
                }

                else -> {
                    return null
                }
            }
            return null
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        return null
    }

    /**
     * Chooses MainPadActivity only when the device is a tablet and gtypeId equals the fixed value;
     * otherwise MainActivity. pageType4 is attached only when it is not empty.
     */
    private fun createDefaultIntent(): Intent {
        var nextPageIntent: Intent
        BaseApplication.getApplication()
        if (WelderexAppUiApi.isTabletDevice()
            && gtypeId == 10035
        ) {
            nextPageIntent = Intent(this, MainPadActivity::class.java)
        } else {
            nextPageIntent = Intent(this, MainActivity::class.java)
        }
        if (!pageType4.isNullOrEmpty()) {
            nextPageIntent.putExtra("extra_auto_page", pageType4)
        }
        return nextPageIntent
    }

    /**
     * Always starts exactly one activity, either the resolved scheme or the default, then applies
     * a fade transition and calls finishActivity.
     */
    fun routeScheme() {
        val post = schemeUrl
        var scheme = if (!post.isNullOrEmpty()) {
            resolveScheme(post)
        } else {
            null
        }
        if (null == scheme) {
            scheme = createDefaultIntent()
        }
        startActivity(scheme)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finishActivity()
    }
}
