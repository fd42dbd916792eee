package cn.telleto.android.digitize.module.nativebook.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import com.welderex.framework.api.WelderexAppAccountApi
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import com.welderex.policy.ui.UserPolicyAgreeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NativeBookActivityTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        var rounds = 1200
        while (!done() && rounds-- > 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(what, done())
    }

    @Test
    fun thePadHomeOpensThePaperBookWhoseChargedPageAsksForThePurchase() {
        StandInServer.startForThisJvm()
        val first = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (first.supportFragmentManager.findFragmentByTag("UserPolicyAgreeDialog") as UserPolicyAgreeDialog).binding.btnAgree.performClick()
        var guide: Intent? = null
        waitFor("first start done") { guide = guide ?: shadowOf(first).nextStartedActivity; guide != null }
        // As WordPageFragment records an entry it has shown (中, uwid 100001 of the shipped lexicon).
        DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "100001", "", "10035")
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        var home: Intent? = null
        waitFor("pad home started") { home = home ?: shadowOf(init).nextStartedActivity; home != null }
        assertEquals(MainPadActivity::class.java.name, home!!.component!!.className)
        val pad = Robolectric.buildActivity(MainPadActivity::class.java, home).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = pad.supportFragmentManager.findFragmentById(R.id.nav_home_host) as NavHostFragment
        // the pad home's paper-book button opens the book
        (host.childFragmentManager.primaryNavigationFragment as HomeMainPadFragment).dataBinding.ivRightIcon2.performClick()
        val next = shadowOf(pad).nextStartedActivity
        assertEquals(NativeBookActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(NativeBookActivity::class.java, next).setup().get()
        waitFor("book opened") { activity.bookFragment?.pageCount == 1890 }
        // page 100 is charged (pages 89 to 1854); without the grant and no free pages left it asks for the purchase
        activity.bookFragment!!.jumpToPage(99)
        fun page100() = activity.supportFragmentManager.fragments.filterIsInstance<NativeBookPageFragment>()
            .firstOrNull { it.childFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase }
        waitFor("purchase dialog 140 on the page") { page100() != null }
        assertEquals(140, page100()!!.childFragmentManager.findFragmentByTag("DialogPurchase")!!.requireArguments().getInt("extra_limit_type"))
        val tip = page100()!!.requireView().findViewById<TextView>(R.id.tv_tip)
        println("[screen] native book page 100: tip=${tip.text}")
        assertEquals(View.VISIBLE, tip.visibility)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("/tmp/study_native_book.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
