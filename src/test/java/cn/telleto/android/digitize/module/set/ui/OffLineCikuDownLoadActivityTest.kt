package cn.telleto.android.digitize.module.set.ui

import android.os.Looper
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import com.welderex.framework.base.AppBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OffLineCikuDownLoadActivityTest {
    @Test
    fun downloadingAPackageWithoutGrant2562560OpensThePurchaseDialog141() {
        AppBaseApplication.getInstance().getDatabaseForInit2()
        val activity = Robolectric.buildActivity(OffLineCikuDownLoadActivity::class.java).setup().get()
        // Offline: the cikubao request fails and the page offers a refresh instead of a list.
        val end = System.currentTimeMillis() + 20_000
        while (activity.dataBinding.layoutRefreshData.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertEquals(View.VISIBLE, activity.dataBinding.layoutRefreshData.visibility)
        // The network error dialog's button opens the network settings screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_commit).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(NetworkSettingActivity::class.java.name, activity.packageManager.resolveActivity(settings, 0)!!.activityInfo.name)
        // A package row as the server's list gives it, then the user taps its download button.
        val info = OffLinePackageInfo().apply { packagename = "sw_extra.adgz"; v = "1.0.0"; durl = "https://dl.example/sw_extra.adgz"; word = "extra" }
        activity.items = activity.buildItems(mutableListOf(info))
        activity.adapter.setNewData(ArrayList<Any>(activity.items))
        activity.showList(true)
        val rv = activity.dataBinding.rvOfflineDownload
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.getChildAt(0).findViewById<View>(R.id.package_download_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogPurchase") as DialogPurchase
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(141, dialog.requireArguments().getInt("extra_limit_type"))
        println("[screen] offline lexicon: purchase dialog 141 shown")
    }
}
