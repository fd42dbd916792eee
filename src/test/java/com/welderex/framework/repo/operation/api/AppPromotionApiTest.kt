/*
 * Drives the path from the app's init, with StandInServer serving this JVM, through the home
 * screen's notice icon to AppPromotionListActivity and on to the notice page. Robolectric only
 * records launches, so at each hop the test reads the next started intent and builds the target
 * activity from it. The list is checked only once its first row is bound, and the page only once
 * its WebView has loaded the expected URL.
 */
package com.welderex.framework.repo.operation.api

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.waitFor
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.operation.widget.AppPromotionListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** The notice of the server's data shows in the list the home page opens, and tapping it opens its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppPromotionApiTest {

    @Test
    fun theHomeNoticeIconListsTheServersNoticeWhichOpensItsPage() {
        // The server must be running before init and the home page ask it for data.
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        online(init)
        // The home page asks the server for its promotions (notice.php) when it starts.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pending main-thread work, including the fragment transaction, runs here before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the home fragment is missing or present twice.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV6>().single()
        home.dataBinding.icHomeNotices.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AppPromotionListActivity::class.java.name, intent.component?.className)

        val notices = Robolectric.buildActivity(AppPromotionListActivity::class.java, intent).setup().get()
        val list = notices.findViewById<RecyclerView>(com.welderex.framework.R.id.rv_promotion)
        // The adapter fills after the server replies, so the test polls instead of asserting right
        // after setup.
        waitFor("the notice listed") { list.findViewHolderForAdapterPosition(0) != null }
        println("[screen] notices: items=${list.adapter?.itemCount} empty view shown=${notices.findViewById<View>(com.welderex.framework.R.id.empty_view).isShown}")
        // Exactly one row is expected, so a missing or doubled notice fails here.
        assertEquals(1, list.adapter?.itemCount)

        // Tapping it opens the notice page (action.dict.promotion) under its title, with the page the server sent.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(notices).nextStartedActivity
        // The intent names an action rather than a class, so it is resolved through the package
        // manager.
        assertEquals(AdWebDetailActivity::class.java.name, notices.packageManager.resolveActivity(open, 0)?.activityInfo?.name)
        // setClass makes the intent explicit while keeping its extras, so Robolectric can build
        // the page from it.
        val page = Robolectric.buildActivity(AdWebDetailActivity::class.java, open.setClass(notices, AdWebDetailActivity::class.java)).setup().get()
        // The WebView is reached as the first child of the content container, not through a bound
        // field.
        val web = page.dataBinding.webviewContent.getChildAt(0)
        waitFor("the page loaded") { shadowOf(web as android.webkit.WebView).lastLoadedUrl == "https://localhost/ad_detail.html" }
        // onRequest is called directly to read the HTML the page serves for that URL.
        val html = page.onRequest("https://localhost/ad_detail.html")!!.readBytes().toString(Charsets.UTF_8)
        println("[screen] notice page: ${page.dataBinding.includeToolbarLayout.tvToolbarTitle.text} | $html")
        assertEquals("新学期查字指南", page.dataBinding.includeToolbarLayout.tvToolbarTitle.text.toString())
        assertTrue(html, "在首页输入框里输入要查的字" in html)
    }
}
