/*
 * Two cases check requests against StandInServer after startApp. The first checks that the client
 * id returned by getCid is the one WelderexAppEnvApi then holds. The second checks that auth
 * succeeds without granting either id, and that an alipay order stays unpaid and still grants
 * nothing.
 */
package com.welderex.framework.api

import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** The app's requests reach the server stand-in through its own settings (hd.server.host, the DNS table). */
@RunWith(RobolectricTestRunner::class)
class ServerStandInRequestTest {
    companion object {
        /**
         * by lazy starts the server at most once in this JVM, however many cases read it.
         */
        val server: StandInServer by lazy { StandInServer.startForThisJvm() }
    }

    private fun startApp() {
        // Reading server forces the lazy start before the app initialises, so the server is
        // running before the app's first request.
        server
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
    }

    @Test
    fun theAppGetsItsClientId() {
        startApp()
        val cid = WelderexAppRequestApi.getCid()
        assertNotNull(cid)
        assertEquals(cid, WelderexAppEnvApi.clientId)
    }

    @Test
    fun verifyAuthorisesNoGrantAndAnOrderStaysUnpaid() {
        startApp()
        // auth returns true for the request itself; isAuthorize staying false for both ids shows
        // that no grant came with it.
        assertTrue(WelderexAppRequestApi.auth(listOf("2562561", "2562560")))
        assertFalse(WelderexAppAuthApi.isAuthorize("2562561"))
        assertFalse(WelderexAppAuthApi.isAuthorize("2562560"))
        val order = WelderexAppRequestApi.order("2562561", "alipay")
        // The order request returns state 1, while its orderData JSON reports the status unpaid.
        assertEquals(1, order.state)
        assertEquals("unpaid", order.orderData!!.optString("status"))
        // no pay channel completes it: the next check still finds no paid order
        assertTrue(WelderexAppRequestApi.auth("2562561"))
        assertFalse(WelderexAppAuthApi.isAuthorize("2562561"))
    }
}
