package cn.telleto.android.digitize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV5
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.policy.ui.UserPolicyAgreeDialog
import com.welderex.request.api.WelderexRequestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The next activity that [activity] starts, waited for up to a minute (the app's init runs on Dispatchers.IO, then routes on the main looper). */
fun nextStarted(activity: Activity): Intent? {
    var next: Intent? = null
    val end = System.currentTimeMillis() + 60_000
    while (next == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        next = shadowOf(activity).nextStartedActivity
        if (next == null) Thread.sleep(50)
    }
    return next
}

/**
 * The tablet start as a user makes it: the first start agreed to, one word shown (中, uwid 100001 of
 * the shipped lexicon, recorded as WordPageFragment records an entry it has shown), then the next
 * start, which opens the pad home.
 */
fun startPadHome(): MainPadActivity {
    val first = Robolectric.buildActivity(InitActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    (first.supportFragmentManager.findFragmentByTag("UserPolicyAgreeDialog") as UserPolicyAgreeDialog).binding.btnAgree.performClick()
    assertNotNull("first start done", nextStarted(first))
    DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "100001", "", "10035")
    val home = nextStarted(Robolectric.buildActivity(InitActivity::class.java).setup().get())
    assertEquals(MainPadActivity::class.java.name, home?.component?.className)
    val pad = Robolectric.buildActivity(MainPadActivity::class.java, home).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return pad
}

/**
 * The v5 start: the app's init, a signed-in owner of grant 2562560 (the user with the default folders the app
 * makes a signed-in user, and the order row the server would give, written through the app's own DB APIs),
 * [before] (what the user has stored by then), then Settings' app-type row, which switches to v5 and restarts
 * MainActivity with the v5 home.
 */
fun startV5Home(before: () -> Unit = {}): MainActivity {
    // The framework's preferences outlive Robolectric's reset, so an earlier test's v5 switch would still be set.
    WelderexAppEnvApi.setGtypeId(10035)
    InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
    WelderexAppAccountApi.saveUserInfo(AppAccountInfo("1001", "test-auth"))
    InitApi.initUserDefaultCollection2()
    AppDBOrderApi.saveOrderInfos(arrayListOf(AppOrderInfo().apply {
        grant = "2562560"; cert = "test-cert"; eperiod = false
        expire = WelderexAppEnvApi.getServertime() / 1000 + 86_400
    }))
    before()
    val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    settings.findViewById<View>(R.id.tv_app_type).performClick()
    assertEquals(10010, WelderexAppEnvApi.getGtypeId())
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** The intent that the v5 home's column [dtype] fires when clicked, once the home shows it and holds its memorize data. */
fun clickV5Column(main: MainActivity, dtype: String): Intent? {
    val home = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV5>().single()
    val column = { home.dataBinding.rvColumnContent.findViewHolderForAdapterPosition(home.adapter!!.data.indexOfFirst { it.dtype == dtype }) }
    val end = System.currentTimeMillis() + 30_000
    while ((column() == null || home.adapter?.memorizeBean == null) && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
    column()!!.itemView.performClick()
    return shadowOf(main).nextStartedActivity
}

/** The texts of the text views shown under [view], in layout order. */
fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (view.visibility != View.VISIBLE) return out
    if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    return out
}

/** The first web view under [view], if any. */
fun webViewIn(view: View): WebView? =
    view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

/** Runs the main looper until [done] holds, for 30 s at most. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

/** [waitFor] [done], then fails with [what] unless it holds. */
fun waitFor(what: String, done: () -> Boolean) {
    waitFor(done)
    assertTrue(what, done())
}

/** The pad home page that [pad]'s navigation host shows. */
fun padHomeFragment(pad: MainPadActivity) =
    (pad.supportFragmentManager.findFragmentById(R.id.nav_home_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment as HomeMainPadFragment

/** The device is online: [context]'s connectivity service reports an active network with internet. */
fun online(context: Context = RuntimeEnvironment.getApplication()) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}

/** The page that [url] serves, as the app's own client gets it (a GET, as a web view asks); Robolectric's web views load nothing. */
fun served(url: String?): String = WelderexRequestClient.requestNetData(url, "", false, false).orEmpty()

/**
 * Starts FuluContentWebActivity with [intent], waits for its page to load [url], lets the page's script ask for its
 * data, as it does on load, and returns the call by which the bridge hands the page that data.
 */
fun fuluPageData(intent: Intent, url: String): String {
    val page = Robolectric.buildActivity(FuluContentWebActivity::class.java, intent).setup().get()
    var fragment: FuluContentPageWebFragment? = null
    waitFor("page loaded") { fragment = page.currentPageFragment(); fragment?.jsInterface?.webView?.let { shadowOf(it).lastLoadedUrl } != null }
    val web = fragment!!.jsInterface!!.webView!!
    assertEquals(url, shadowOf(web).lastLoadedUrl)
    fragment!!.jsInterface!!.getPageData("""{"data":{"currentid":""}}""")
    waitFor("page data") { shadowOf(web).lastEvaluatedJavascript?.contains("onGetPageDataSuccess") == true }
    // the page served defines the function the bridge calls
    assertTrue(fragment!!.onRequest(url)!!.readBytes().toString(Charsets.UTF_8).contains("onGetPageDataSuccess"))
    return shadowOf(web).lastEvaluatedJavascript
}
