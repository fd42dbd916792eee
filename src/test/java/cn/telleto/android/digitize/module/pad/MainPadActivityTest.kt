/*
 * Checks, under a landscape 1280x800dp tablet configuration, that the app's start opens the pad
 * home with its detail pane showing the last looked-up word. The shared helpers do the launch, and
 * the test reads that word from the detail fragment's "extra_data" argument.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.padHomeFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.startPadHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class MainPadActivityTest {
    @Test
    fun onATabletTheStartOpensThePadHomeWithTheLastLookedUpWord() {
        // First start agreed to, 中 looked up, next start on the tablet: the pad activity.
        val home = padHomeFragment(startPadHome())
        val detail = home.detailFragment
        // Both !! fail the test outright when the detail fragment has no arguments or no
        // "extra_data" parcelable, instead of comparing a null word.
        val word = detail.arguments!!.getParcelable<WordExtraInfo>("extra_data")!!.word_uwid
        println("[screen] pad home: ${home.javaClass.simpleName} shown=${home.view?.isShown}; detail ${detail.javaClass.simpleName} word=$word shown=${detail.view?.isShown}")
        assertTrue(home.view!!.isShown)
        assertEquals("100001", word)
        assertTrue(detail.view!!.isShown)
    }
}
