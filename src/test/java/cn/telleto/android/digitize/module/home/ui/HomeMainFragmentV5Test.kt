package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeMainFragmentV5Test {
    @Test
    fun aSignedInOwnerOfTheV5GrantSwitchesToTheV5HomeWhoseSearchBoxOpensTheV5Search() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // The v5 home is the paid path: a signed-in user with grant 2562560. The test writes the user and
        // the order row the server would give, through the app's own DB APIs.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo("1001", "test-auth"))
        AppDBOrderApi.saveOrderInfos(arrayListOf(AppOrderInfo().apply {
            grant = "2562560"; cert = "test-cert"; eperiod = false
            expire = WelderexAppEnvApi.getServertime() / 1000 + 86_400
        }))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.tv_app_type).performClick()
        assertEquals(10010, WelderexAppEnvApi.getGtypeId())
        val restart = shadowOf(settings).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragmentV5>().single()
        println("[screen] v5 home: shown=${home.view?.isShown} hint='${home.dataBinding.upgradeHint.text}'; the search box is clicked")
        home.dataBinding.llHomeTitleInput.root.performClick()
        assertEquals(WordSearchV5Activity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
