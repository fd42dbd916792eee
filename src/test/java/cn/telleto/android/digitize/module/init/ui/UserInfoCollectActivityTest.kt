/*
 * Checks the role path from settings. After agreement and init, clicking fl_choose_role in
 * SettingActivity must start UserInfoCollectActivity. Submitting there with no role chosen must
 * show the ui_collect_no_role toast and leave the activity running. The collect activity is built
 * from the intent settings recorded, so any extras settings put on it reach the screen.
 */
package cn.telleto.android.digitize.module.init.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserInfoCollectActivityTest {
    @Test
    fun chooseRoleInSettingsOpensTheRoleScreenWhichAsksForARole() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.fl_choose_role).performClick()
        // Reads the intent the click recorded; if there is none, the class name is null and the
        // assert fails.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(UserInfoCollectActivity::class.java.name, intent.component?.className)

        val collect = Robolectric.buildActivity(UserInfoCollectActivity::class.java, intent).setup().get()
        // No role chosen: submitting asks for one, and the screen stays.
        collect.binding!!.materialButton.performClick()
        // Drains the main looper so a posted toast is shown before ShadowToast is read;
        // getTextOfLatestToast gives null if no toast was shown.
        shadowOf(Looper.getMainLooper()).idle()
        println("[screen] choose role: toast=${ShadowToast.getTextOfLatestToast()}")
        assertEquals(collect.getString(R.string.ui_collect_no_role), ShadowToast.getTextOfLatestToast())
        assertFalse(collect.isFinishing)
    }
}
