/*
 * Runs e-mail sign-up and password log-in against StandInServer, which is started for this JVM. It
 * calls AccountRequestApi directly rather than going through any screen. The state codes carry
 * each outcome: 1 means success, and -9999 is what checkEmailOccupied returns once the address is
 * registered. The steps therefore must run in order: check, register, check again, wrong-password
 * log-in, then right-password log-in.
 */
package com.welderex.account.repo.network.api

import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AccountServerTest {
    @Test
    fun aNewEmailAccountSignsUpAndLogsInAndAWrongPasswordIsRefused() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val email = "reader@example.com"
        // As the sign-up screen checks the address, then registers it.
        assertEquals(1, AccountRequestApi.checkEmailOccupied(email)!!.state)
        assertEquals(1, AccountRequestApi.emailRegister(email, "secret123").state)
        assertEquals(-9999, AccountRequestApi.checkEmailOccupied(email)!!.state)
        // The wrong password differs by one character, and any state other than 1 passes. The
        // isLogin check that follows shows a refused log-in stores no session.
        assertNotEquals(1, AccountRequestApi.login(email, "secret124")!!.state)
        assertFalse(WelderexAppAccountApi.isLogin())
        assertEquals(1, AccountRequestApi.login(email, "secret123")!!.state)
        assertTrue(WelderexAppAccountApi.isLogin())
        // The stored user must carry the e-mail that signed in, not only a logged-in flag.
        assertEquals(email, WelderexAppAccountApi.getLoginUserInfo()!!.email)
    }
}
