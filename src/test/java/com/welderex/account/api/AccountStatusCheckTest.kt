/*
 * Starts MainActivity with StandInServer running and an account whose auth is "expired" saved
 * locally. It then waits up to 30 s for any dialog to appear, draining the main looper every 50
 * ms. The test passes when a dialog has been shown and the account is no longer logged in. The
 * dialog's message is only printed, not asserted.
 */
package com.welderex.account.api

import android.os.Looper
import android.widget.TextView
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** The home's start checks the account's status; a session the server no longer knows is signed out and asked to sign on again. */
@RunWith(RobolectricTestRunner::class)
class AccountStatusCheckTest {
    @Test
    fun aSessionTheServerNoLongerKnowsIsSignedOutWhenTheHomeStarts() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // The account is saved after init and before MainActivity is built, so the home's start
        // finds a session to check.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "expired"; nickname = "小明" })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val end = System.currentTimeMillis() + 30_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        val dialog = ShadowDialog.getLatestDialog()
        // This is the only guard on the dialog; the message lookup below uses ?. and falls back to
        // an empty string.
        assertNotNull(dialog)
        println("[screen] status check: " + (dialog.findViewById<TextView>(android.R.id.message)?.text ?: ""))
        assertFalse(WelderexAppAccountApi.isLogin())
    }
}
