package cn.telleto.android.digitize.module.set.ui

import android.app.NotificationManager
import android.content.Context
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.framework.base.AppBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Test
    fun theQuickSearchSwitchStoresItsSettingAndShowsTheNotification() {
        AppBaseApplication.getInstance().getDatabaseForInit2()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = activity.dataBinding.scOverappStatusSwitch
        assertFalse(switch.isChecked)
        switch.performClick()
        val quickSearch by SharedPreferenceApi("074", false)
        assertTrue(quickSearch)
        val nm = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(nm).allNotifications.size)
        println("[screen] settings: quick-search switch on, notification '${shadowOf(nm).allNotifications[0].extras.getString("android.text")}'")
    }
}
