/*
 * Opens the paper book from the pad home on a landscape 1280×800 dp screen, with native graphics
 * so BitmapFactory decodes real page images. Each test starts StandInServer and the pad home, then
 * clicks the home's right icon. It builds NativeBookActivity from the recorded intent and waits
 * until the book fragment reports 1890 pages. The tests then check the purchase dialog on a
 * charged page, how a free page's image reaches its web view through NativeBookWebViewClient, and
 * which directory entry is marked for the current page. jumpToPage takes a zero-based index, so 99
 * is page 100.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.nativebook.utils.NativeBookWebViewClient
import cn.telleto.android.digitize.padHomeFragment
import cn.telleto.android.digitize.startPadHome
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.webViewIn
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NativeBookActivityTest {

    /**
     * Polls up to 1200 rounds of idling and sleeping 50 ms, about a minute. It asserts done() once
     * more so that a timeout fails with the given text.
     */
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
        val pad = startPadHome()
        // the pad home's paper-book button opens the book
        padHomeFragment(pad).dataBinding.ivRightIcon2.performClick()
        val next = shadowOf(pad).nextStartedActivity
        assertEquals(NativeBookActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(NativeBookActivity::class.java, next).setup().get()
        // Stays false while bookFragment is null, so the wait also covers the fragment being
        // created.
        waitFor("book opened") { activity.bookFragment?.pageCount == 1890 }
        // page 100 is charged (pages 89 to 1854); without the grant and no free pages left it asks for the purchase
        activity.bookFragment!!.jumpToPage(99)
        // Looks the page fragments up again on each call rather than keeping one, and takes the
        // page whose child fragment manager holds the purchase dialog by its tag.
        fun page100() = activity.supportFragmentManager.fragments.filterIsInstance<NativeBookPageFragment>()
            .firstOrNull { it.childFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase }
        waitFor("purchase dialog 140 on the page") { page100() != null }
        // The dialog's extra_limit_type argument must be 140; requireArguments throws if the
        // dialog was given none.
        assertEquals(140, page100()!!.childFragmentManager.findFragmentByTag("DialogPurchase")!!.requireArguments().getInt("extra_limit_type"))
        val tip = page100()!!.requireView().findViewById<TextView>(R.id.tv_tip)
        println("[screen] native book page 100: tip=${tip.text}")
        assertEquals(View.VISIBLE, tip.visibility)
    }

    /** The book opened from the pad home, and its directory once listed. */
    private fun openDirectory(): Pair<NativeBookActivity, NativeBookDirectoryFragment> {
        StandInServer.startForThisJvm()
        val pad = startPadHome()
        padHomeFragment(pad).dataBinding.ivRightIcon2.performClick()
        val activity = Robolectric.buildActivity(NativeBookActivity::class.java, shadowOf(pad).nextStartedActivity).setup().get()
        waitFor("book opened") { activity.bookFragment?.pageCount == 1890 }
        // the directory drawer lists the book's entries (.mark page_0)
        val directory = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<NativeBookDirectoryFragment>().single()
        // Six texts are three entries, each a page number and a title, as the next test lists.
        waitFor("directory listed") { texts(directory.requireView()).size == 6 }
        return activity to directory
    }

    @Test
    fun aFreePageShowsItsImageAndTheDirectoryListsItsEntries() {
        val (activity, directory) = openDirectory()
        println("[screen] book directory: " + texts(directory.requireView()).joinToString(" | "))
        assertEquals(listOf("1", "凡例", "11", "音节表", "1861", "附录"), texts(directory.requireView()))
        // page 1 is free: its image (.image page_1.png) is loaded into the page's web view
        activity.bookFragment!!.jumpToPage(0)
        // Returns the web view of the first page fragment that has one, or null while none is
        // built.
        fun web() = activity.supportFragmentManager.fragments.filterIsInstance<NativeBookPageFragment>().firstNotNullOfOrNull { webViewIn(it.requireView()) }
        waitFor("page 1 loaded") { web()?.let { shadowOf(it).lastLoadedUrl } != null }
        val web = web()!!
        assertEquals("http://localhost/lanmu/ranbook/ranBook.html", shadowOf(web).lastLoadedUrl)
        // once the page is loaded, the fragment hands it the page's image, which the page requests
        val client = shadowOf(web).webViewClient as NativeBookWebViewClient
        // Robolectric's WebView loads nothing and fires no callbacks, so the page-finished step
        // that hands over the page data is called by hand.
        client.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        waitFor("page data handed on") { shadowOf(web).lastEvaluatedJavascript?.contains("initPage") == true }
        println("[screen] book page 1: ${shadowOf(web).lastEvaluatedJavascript}")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("page_1.png"))
        // Serves the bytes the page would request for its image; the decode must give 120×160.
        val image = client.loadResourceResponse("http://localhost/images/page_1.png").data.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        assertEquals(120, bitmap.width)
        assertEquals(160, bitmap.height)
    }

    @Test
    fun theDirectoryMarksTheFirstEntryAndOnOpeningTheEntryOfTheLastPages() {
        val (activity, directory) = openDirectory()
        // once listed, the first entry (page 1) is marked
        assertEquals(listOf(true, false, false), directory.pages.map { it.isCheck })
        // page 1870 lies after the last entry (附录, page 1861): opening the drawer marks that entry
        activity.bookFragment!!.jumpToPage(1869)
        // Waits for the pager to settle on index 1869, so the marking on open reads page 1870.
        waitFor("page 1870 shown") { activity.bookFragment!!.binding.viewPager.currentItem == 1869 }
        // Opening without animation lets the assertion follow at once, without waiting for the
        // drawer to slide.
        activity.findViewById<DrawerLayout>(R.id.view_drawer).openDrawer(GravityCompat.START, false)
        assertEquals(listOf(false, false, true), directory.pages.map { it.isCheck })
    }
}
