package com.welderex.framework.base

import android.os.Looper
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.io.File
import java.time.Duration

/** The app going to the background uploads its log and statistics and syncs the user's data. */
@RunWith(RobolectricTestRunner::class)
class AppBaseApplicationTest {
    @Test
    fun goingToTheBackgroundUploadsTheLogAndSyncsTheUserData() {
        StandInServer.startForThisJvm()
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val start = Robolectric.buildActivity(InitActivity::class.java).setup()
        InitApi.initAppSystem2(start.get(), object : LocalDictApi.OnLocalDictConvertListener {})
        AccountRequestApi.emailRegister("background@example.com", "secret123")
        assertEquals(1, AccountRequestApi.login("background@example.com", "secret123")!!.state)
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // The user leaves the app: its screens stop, the process lifecycle sends the app to the background.
        screen.pause().stop()
        start.pause().stop()
        // The server keeps what the app sends in its state folder, next to its certificate.
        val state = File(System.getProperty("javax.net.ssl.trustStore")).parentFile
        val logs = File(state, "logs.jsonl")
        val userData = File(state, "userdata.json")
        val end = System.currentTimeMillis() + 30_000
        while (!(logs.exists() && logs.readText().contains("clientlog") && userData.exists()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50)
        }
        println("[screen] background: server got " + (if (logs.exists()) logs.readLines().map { it.substringAfter("\"api\":\"").substringBefore("\"") } else "no log")
            + ", user data " + (if (userData.exists()) userData.readText().take(300) else "none"))
        assertTrue(logs.exists() && logs.readText().contains("clientlog"))
        assertTrue(userData.exists())
    }
}
