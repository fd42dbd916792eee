/*
 * Handles list clicks on the video microlesson page. A tap on the search icon inside an item opens
 * the word page for the item's parent word. A tap on the item itself opens the lesson detail page
 * when the item is free or the user is authorized, and otherwise shows the purchase dialog. Items
 * that are not VideoMicrolessonContentInfo are ignored by both methods.
 */
package welderex.callback

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppAuthApi

/**
 * 音视频课的页面局部点击
 */
class VideoMicrolessonItemClickListener(private val activity: VideoMicrolessonActivity): OnItemClickListener, OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val owner = activity
        val target = adapter.getItem(position)
        val vo = target as? VideoMicrolessonContentInfo
        if (view.id == R.id.iv_search && vo != null){
            owner.openWordPageWithInfo(WordExtraInfo(vo.parentUwid).apply {
                gtype = "10035"
            })
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val veo = activity
        val target = adapter.getItem(position)
        val vo = target as? VideoMicrolessonContentInfo
        vo?.let {
            // A null isFree counts as not free, since the elvis applies before ||, which leaves
            // access to the authorization check.
            if (it.isFree?:false || WelderexAppAuthApi.isAuthorize("2562561",false)) {
                val intent = Intent(veo, HomeModuleIdiomStoryWebActivity::class.java)
                // The detail page receives the lesson's dtype (null when microlessonInfo is null),
                // the lesson id, the item id and a go_to_detail_page marker.
                intent.putExtra("extra_data", (veo.getViewModel() as LessonViewModel).microlessonInfo?.dtype)
                intent.putExtra("extra_id", veo.getLessonId())
                intent.putExtra("extra_content_id", vo.id)
                intent.putExtra("extra_page","go_to_detail_page")
                veo.startActivity(intent)
            }else{
                (veo.getViewModel() as LessonViewModel).showPurchaseDialog(veo, 5035)
            }
        }
    }
}
