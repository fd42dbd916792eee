package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject
import org.junit.Assert.assertTrue
import java.util.Base64
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WordPageServerTest {
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && v.isShown })

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun theWordPageOfAShippedWordShowsItsDetailsFromTheServerAndTheLookupIsInTheHistory() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // The device is online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // As BaseActivity.openWordPageByUwid starts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java)
            .putExtra("extra_data", WordExtraInfo("100103").apply { gtype = "10035" })
        val activity = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        var page: WordPageFragment? = null
        until {
            page = activity.pageAdapter?.fragmentsByUwid?.get("100103")
            page?.view?.findViewById<View>(R.id.tv_reload)?.visibility == View.VISIBLE || DBDictWordApi.queryWordData("100103", "10035") != null
        }
        until { page?.webView?.visibility == View.VISIBLE }
        // The details the server sent are cached for the page (table_word) and shown in its web view.
        val details = DBDictWordApi.queryWordData("100103", "10035")?.wordData.orEmpty()
        println("[screen] word page 100103: reload=${page!!.view!!.findViewById<View>(R.id.tv_reload).visibility == View.VISIBLE} details=${details.take(120)}")
        assertTrue(page!!.webView!!.visibility == View.VISIBLE)
        assertTrue(page!!.view!!.findViewById<View>(R.id.tv_reload).visibility != View.VISIBLE)
        assertTrue(String(Base64.getDecoder().decode(JSONObject(details).getString("htmlData"))).contains("在学校读书的人"))
        activity.finish()

        val history = Robolectric.buildActivity(LookupHistoryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LookupHistoryActivity::class.java).putExtra("extra_gtype", "10035")).setup().get()
        var shown = emptyList<String>()
        // The row's title goes through HashProvider.fixHtmlTags (its tag strings are empty here): the word shows among markup.
        val row = { shown.any { text -> text.filter { it in '\u4e00'..'\u9fff' } == "学生" } }
        until { shown = history.historyFragment?.view?.let { texts(it) } ?: emptyList(); row() }
        assertTrue(shown.toString(), row())
    }
}
