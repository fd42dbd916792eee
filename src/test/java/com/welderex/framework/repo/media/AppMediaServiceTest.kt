/*
 * Builds AppMediaService after the app's init and checks that its media-browser root is given to
 * its own package and to no other. It also checks that the stop broadcast clears AppMediaClient's
 * current item and leaves the session paused, and that a lesson item lacking its grant is refused
 * with a toast. A second test checks that a remote cover resolves to a file already in the image
 * cache.
 */
package com.welderex.framework.repo.media

import android.content.Intent
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppMediaServiceTest {
    @Test
    fun theMediaServiceTakesTheStopActionAndAnUnpaidLessonIsNotPlayed() {
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        // The service is only created, not bound or started, and the session token is expected to
        // exist right after onCreate.
        val service = Robolectric.buildService(AppMediaService::class.java).create().get()
        val token = service.sessionToken
        assertNotNull(token)
        assertNotNull(service.onGetRoot(service.packageName, 0, null))
        assertNull(service.onGetRoot("other.app", 0, null))
        // The notification's stop button is a broadcast the service listens for: it drops the
        // client's item; with nothing playable the session shows paused.
        val client = AppMediaClient.getInstance()
        // A current item is set by hand so the stop action has something to drop.
        client.currentMediaInfo = AppMediaInfo().apply { mediaId = "m0" }
        service.sendBroadcast(Intent("com.welderex.media.action.stop").setPackage(service.packageName))
        // Idling the main looper delivers the broadcast before the asserts read its effects.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(client.currentMediaInfo)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, MediaControllerCompat(service, token!!).playbackState.state)

        // A lesson item needs its grant: billing has none, so the client refuses it.
        AppMediaClient.startMediaPlay2(client, AppMediaInfo().apply { mediaId = "m1"; kcId = "k1"; grant = "2562561" })
        // Idled so main-thread work from the play request, including its toast, has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(client.currentMediaInfo)
        println("[screen] media: toast=${ShadowToast.getTextOfLatestToast()}")
        assertEquals(service.getString(R.string.hub_prompt_media_lesson_limited), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theNotificationTakesARemoteCoverFromTheCacheUnderItsFileName() {
        // A cover already cached, under its media type and the name after the address's last slash, is used as it is.
        val cached = WelderexAppFileApi.getFileStoragePath("image/") + "3_c.jpg"
        File(cached).apply { parentFile!!.mkdirs() }.writeText("jpg")
        assertEquals(cached, AppMediaClient.getMediaCoverPath(AppMediaInfo().apply { dtype = "3"; cover = "https://media.example.com/covers/c.jpg" }))
    }
}
