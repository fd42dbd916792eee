package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.policy.ui.UserPolicyAgreeDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NetSearchActivityTest {
    private fun nextStarted(activity: android.app.Activity): Intent {
        var next: Intent? = null
        val end = System.currentTimeMillis() + 60_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            if (next == null) Thread.sleep(50)
        }
        return next!!
    }

    @Test
    fun theWebSearchButtonOfThePadWordPageSearchesItsWordOnTheChosenSite() {
        // As MainPadActivityTest: agree on a first start, then the tablet start opens the pad
        // home, whose word page shows the last looked-up word (中, uwid 100001).
        val first = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (first.supportFragmentManager.findFragmentByTag("UserPolicyAgreeDialog") as UserPolicyAgreeDialog).binding.btnAgree.performClick()
        nextStarted(first)
        DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "100001", "", "10035")
        val pad = Robolectric.buildActivity(MainPadActivity::class.java,
            nextStarted(Robolectric.buildActivity(InitActivity::class.java).setup().get())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = (pad.supportFragmentManager.findFragmentById(R.id.nav_home_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeMainPadFragment
        home.detailFragment.binding!!.ivNetView.performClick()
        val intent = nextStarted(pad)
        assertEquals(NetSearchActivity::class.java.name, intent.component?.className)
        assertEquals("中", intent.getStringExtra("extra_word"))
        val search = Robolectric.buildActivity(NetSearchActivity::class.java, intent).setup().get()
        // StringTool.matchesFormat's pattern is an empty literal, so every word gets the English
        // sites; each site's button loads its search of the word.
        search.dataBinding.wikiEn.performClick()
        val root = search.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2200)
        val bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("/tmp/dict-net-search.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val url = shadowOf(search.dataBinding.netWebview).lastLoadedUrl
        println("[screen] net search for ${intent.getStringExtra("extra_word")}: en sites shown=${search.dataBinding.addrEnLayout.isShown}, loads $url")
        assertEquals(String.format(search.resources.getStringArray(R.array.net_addr_en)[1], "中"), url)
    }
}
