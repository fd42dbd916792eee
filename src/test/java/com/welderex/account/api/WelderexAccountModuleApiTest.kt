/*
 * Drives sign-out from the settings screen under Robolectric, then checks account masking and
 * e-mail validation against fixed inputs. The sign-out test initialises the app through
 * InitActivity and stores a signed-in account. It clicks the settings exit row, confirms the
 * AlertDialog that appears, and pumps the main looper until the settings activity finishes. It
 * then asserts that no session remains. The second test needs no setup, because its assertions are
 * plain calls on UserAccountApi and AccountValidateApi.
 */
package com.welderex.account.api

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.repo.user.UserAccountApi
import com.welderex.account.repo.system.AccountValidateApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WelderexAccountModuleApiTest {
    @Test
    fun exitAccountInSettingsLogsTheUserOut() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // A signed-in user with a password, as a login stores it.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; username = "13800000000"; haspwd = "1" })
        // This must hold before the click, so that the false result at the end can only come from
        // the sign-out path.
        assertTrue(WelderexAppAccountApi.isLogin())

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val exitRow = settings.findViewById<View>(R.id.ll_exit_account)
        // Visibility is checked before clicking because performClick fires the listener even on a
        // hidden view, so the click alone would not prove the row is shown.
        assertEquals(View.VISIBLE, exitRow.visibility)
        exitRow.performClick()
        // The latest dialog shown is taken as the confirmation. The cast throws and fails the test
        // if the click opened anything other than an AlertDialog.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        println("[screen] confirm: " + confirm.findViewById<android.widget.TextView>(android.R.id.message)?.text)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A 30 000 ms deadline with 50 ms sleeps gives at most about 600 rounds. Each round runs
        // the main looper's due tasks and yields real time, so work off the main thread can post
        // its result back.
        val end = System.currentTimeMillis() + 30_000
        while (!settings.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // After the loop, either the activity is finishing or the deadline passed. This assertion
        // tells the two apart.
        assertTrue(settings.isFinishing)
        assertFalse(WelderexAppAccountApi.isLogin())
    }

    @Test
    fun shortAndCapitalisedAccountsAreMaskedAndAccepted() {
        assertEquals("123****", UserAccountApi.maskAccount("12345"))
        assertEquals("a****", UserAccountApi.maskAccount("a@b.cn"))
        assertEquals("tes****.CN", UserAccountApi.maskAccount("test@Mail.CN"))
        // Upper-case letters in both the local part and the domain must be accepted.
        assertTrue(AccountValidateApi.isValidEmail("Pupil@Example.COM"))
    }
}
