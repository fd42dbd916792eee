package com.welderex.framework.repo.operation.api

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.operation.widget.AppPromotionListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** J60: the server runs no promotions, so the notice list the home page opens is empty. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppPromotionApiTest {

    @Test
    fun theHomeNoticeIconOpensAnEmptyNoticeList() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        online(init)
        // The home page asks the server for its promotions (notice.php) when it starts.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV6>().single()
        home.dataBinding.icHomeNotices.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AppPromotionListActivity::class.java.name, intent.component?.className)

        val notices = Robolectric.buildActivity(AppPromotionListActivity::class.java, intent).setup().get()
        val empty = notices.findViewById<View>(com.welderex.framework.R.id.empty_view)
        val end = System.currentTimeMillis() + 20_000
        while (empty.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        val list = notices.findViewById<androidx.recyclerview.widget.RecyclerView>(com.welderex.framework.R.id.rv_promotion)
        println("[screen] notices: empty view shown=${empty.isShown} items=${list.adapter?.itemCount}")
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, list.adapter?.itemCount)
    }
}
