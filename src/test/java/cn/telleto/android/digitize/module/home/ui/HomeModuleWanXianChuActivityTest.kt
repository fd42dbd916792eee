package cn.telleto.android.digitize.module.home.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.online
import cn.telleto.android.digitize.pojo.CourseContentBean
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.waitFor
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeModuleWanXianChuActivityTest {

    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2200)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFreeChapterPlaysAndALockedOneAsksForThePurchase() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(init, object : LocalDictApi.OnLocalDictConvertListener {})
        HomeStructViewModel.initHomeStructInfo2() // the home loads its module structure
        // a module link (or a lesson-tab tap) routes the calligraphy module 5017 here
        val intent = init.openHomeModuleById("5017", null, null, true)!!
        assertEquals(HomeModuleWanXianChuActivity::class.java.name, intent.component!!.className)
        // the device is online (a chapter asks for the network before it plays)
        online()
        val activity = Robolectric.buildActivity(HomeModuleWanXianChuActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("chapters listed") { activity.chapterAdapter?.data?.isNotEmpty() == true }
        println("[screen] calligraphy 5017: title=${activity.calligraphyInfo?.title} units=${activity.chapterAdapter!!.data.map { (it as CourseContentBean).dataItem?.title }}")
        // not paid: the payment panel shows; only the free chapter is open
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fl_payment_content).visibility)
        assertEquals(mapOf("5017_1_1" to true), activity.chapterStates)
        fun ids() = activity.chapterAdapter!!.data.map { (it as CourseContentBean).dataItem?.id }
        clickRow(list, 1) // the unit opens: its chapters follow it (row 0 is the header), as the list's diff lands
        waitFor("chapters shown") { ids() == listOf("5017_1", "5017_1_1", "5017_1_2") }
        clickRow(list, 3) // 竖: locked
        waitFor("purchase dialog") { activity.supportFragmentManager.findFragmentByTag("DialogPurchase") is DialogPurchase }
        assertEquals(5036, activity.supportFragmentManager.findFragmentByTag("DialogPurchase")!!.requireArguments().getInt("extra_limit_type"))
        clickRow(list, 2) // 横: free, the player opens
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity1::class.java.name, player.component!!.className)
        val data = player.getParcelableExtra<VideoPlayExtraData>("extra_data")!!
        assertEquals("5017_1_1", data.lessonId)
        assertEquals("5017_1_1", player.getStringExtra("extra_free"))
        clickRow(list, 1) // the unit closes again: only its title stays
        waitFor("chapters hidden") { ids() == listOf("5017_1") }
    }
}
