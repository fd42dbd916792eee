/*
 * Checks that MainActivity, once the app's init has run, hosts exactly one HomeMainFragmentV6, and
 * that clicking that fragment's search box starts WordSearchActivity.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun theV6HomeShowsAndItsSearchBoxOpensTheSearchScreen() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the main looper so fragment work posted during setup is done before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if there is no HomeMainFragmentV6 or there is more than one.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV6>().single()
        println("[screen] home: ${home.javaClass.simpleName} shown=${home.view?.isShown}; the search box is clicked")
        home.dataBinding.includeHomeInput.llSearch.performClick()
        // Robolectric records started activities instead of launching them; a null from
        // nextStartedActivity makes the class name null, and the assert fails.
        assertEquals(WordSearchActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
