/*
 * Runs the full account cancellation against StandInServer in this JVM. It registers and signs in
 * an account through the request API, then walks from the mine page through the user centre and
 * account info to the cancellation page, and confirms in its dialog. Each page is built from the
 * intent the previous one recorded, so the order is fixed. After the account page finishes, the
 * test checks that the result layout shows, that the app reports no login, and that the same
 * credentials can no longer sign in.
 */
package com.welderex.policy.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.account.ui.WelderexUserCenterActivity
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The account page's cancellation: confirmed, the request reaches the server, which deletes the account; the app signs out and the account can't sign in again. */
@RunWith(RobolectricTestRunner::class)
class AccountCancellationTest {
    /**
     * The account is created inside the test, so the cancellation deletes nothing else.
     */
    @Test
    fun aConfirmedCancellationSignsOutAndTheAccountCanNoLongerSignIn() {
        // The server is started before any request is made in this test.
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        // The test brings the app online after init, so that the account requests below are made.
        online(init)
        // The test treats state 1 as a successful register and a successful login.
        assertEquals(1, AccountRequestApi.emailRegister("leaver@example.com", "secret123").state)
        assertEquals(1, AccountRequestApi.login("leaver@example.com", "secret123")!!.state)

        val mine = Robolectric.buildActivity(UserMineInfoActivity::class.java).setup().get()
        // The account module is opened from the mine page; the next page is taken from that page's
        // shadow.
        BaseApplication.openAccountModule(mine, null, null, null)
        val centre = Robolectric.buildActivity(WelderexUserCenterActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        centre.binding.accountInfoManagerItem.performClick()
        val account = Robolectric.buildActivity(WelderexUserInfoActivity::class.java, shadowOf(centre).nextStartedActivity).setup().get()
        account.binding.accountCancellationText.performClick()
        val cancellation = Robolectric.buildActivity(UserAccountCancellationActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        // The next button only shows the confirmation dialog; nothing is sent yet.
        cancellation.findViewById<View>(R.id.btn_next).performClick()
        // Idling commits the pending fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = cancellation.supportFragmentManager.findFragmentByTag("UserAccountCancellationConfirmDialog") as DialogFragment
        // The dialog's left button is the one that confirms the cancellation.
        confirm.requireView().findViewById<View>(R.id.btn_dialog_left).performClick()
        // The answer arrives asynchronously, so the loop idles for up to 30 real seconds until the
        // account page finishes; if that never happens, the assertions below fail.
        val end = System.currentTimeMillis() + 30_000
        while (!account.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        // The result layout and the account page's state are printed for the test log.
        println("[screen] cancellation: result shown=${cancellation.resultLayout?.visibility == View.VISIBLE}, account page closed=${account.isFinishing}")
        assertEquals(View.VISIBLE, cancellation.resultLayout?.visibility)
        assertFalse(WelderexAppAccountApi.isLogin())
        // A login with the same credentials no longer returns state 1, so the account is gone from
        // the server.
        assertNotEquals(1, AccountRequestApi.login("leaver@example.com", "secret123")!!.state)
    }
}
