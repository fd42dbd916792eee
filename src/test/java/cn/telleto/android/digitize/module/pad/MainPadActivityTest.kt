package cn.telleto.android.digitize.module.pad

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.policy.ui.UserPolicyAgreeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class MainPadActivityTest {
    private fun nextStarted(activity: InitActivity): Intent {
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
    fun onATabletTheStartOpensThePadHomeWithTheLastLookedUpWord() {
        // First start: agreeing runs the app's init and opens the guide page.
        val first = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (first.supportFragmentManager.findFragmentByTag("UserPolicyAgreeDialog") as UserPolicyAgreeDialog).binding.btnAgree.performClick()
        nextStarted(first)
        // As WordPageFragment records an entry it has shown (中, uwid 100001 of the shipped lexicon).
        DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "100001", "", "10035")
        // Next start on the tablet: the pad activity.
        val next = nextStarted(Robolectric.buildActivity(InitActivity::class.java).setup().get())
        assertEquals(MainPadActivity::class.java.name, next.component?.className)
        val pad = Robolectric.buildActivity(MainPadActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = pad.supportFragmentManager.findFragmentById(R.id.nav_home_host) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeMainPadFragment
        val detail = home.detailFragment
        val word = detail.arguments!!.getParcelable<WordExtraInfo>("extra_data")!!.word_uwid
        println("[screen] pad home: ${home.javaClass.simpleName} shown=${home.view?.isShown}; detail ${detail.javaClass.simpleName} word=$word shown=${detail.view?.isShown}")
        assertTrue(home.view!!.isShown)
        assertEquals("100001", word)
        assertTrue(detail.view!!.isShown)
    }
}
