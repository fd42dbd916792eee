package cn.telleto.android.digitize.module.dict.ui

import android.net.Uri
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.nextStarted
import cn.telleto.android.digitize.padHomeFragment
import cn.telleto.android.digitize.startPadHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NetSearchActivityTest {
    @Test
    fun theWebSearchButtonOfThePadWordPageSearchesItsWordOnTheChosenSite() {
        // The tablet start opens the pad home, whose word page shows the last looked-up word (中).
        val pad = startPadHome()
        padHomeFragment(pad).detailFragment.binding!!.ivNetView.performClick()
        val intent = nextStarted(pad)!!
        assertEquals(NetSearchActivity::class.java.name, intent.component?.className)
        assertEquals("中", intent.getStringExtra("extra_word"))
        val search = Robolectric.buildActivity(NetSearchActivity::class.java, intent).setup().get()
        // StringTool.matchesFormat's pattern is an empty literal, so every word gets the English
        // sites; each site's button loads its search of the word.
        search.dataBinding.wikiEn.performClick()
        val url = shadowOf(search.dataBinding.netWebview).lastLoadedUrl
        println("[screen] net search for ${intent.getStringExtra("extra_word")}: en sites shown=${search.dataBinding.addrEnLayout.isShown}, loads $url")
        assertEquals(String.format(search.resources.getStringArray(R.array.net_addr_en)[1], Uri.encode("中")), url)
    }
}
