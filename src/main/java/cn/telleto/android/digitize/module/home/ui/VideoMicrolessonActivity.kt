/*
 * Shows the video microlessons of one lesson, named by the dtype and id extras, in a grid whose
 * column count follows the tablet orientation. initViews reads the extras, builds the adapter and
 * ties the view model's checked-state and lesson-list data to adapter observers. initData3 relies
 * on those extras: it loads the lesson on IO, fills the toolbar and its search button, then posts
 * checked states. A result for request code 4626 posts checked states again from the adapter's
 * current content items.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonLayoutBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.adapter.VideoMicrolessonAdapter
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.repo.system.ScreenApi
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.welderex.framework.repo.io.api.AppResourceBuilder
import cn.telleto.android.digitize.utils.setClickAction
import welderex.callback.AdapterDataObserver
import welderex.callback.VideoMicrolessonItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoMicrolessonActivity : BaseVmDbActivity<LessonViewModel, ActivityVideoMicrolessonLayoutBinding>() {

    /**
     * Both stay null if the intent lacks the extra, and are then passed on as null to the load, to
     * the search screen and to the checked-state post.
     */
    private var dtype: String? = null
    private var lessonId: String? = null
    fun getLessonId() = lessonId

    private val gson by lazy { AppResourceBuilder.gson }
    internal var adapter: VideoMicrolessonAdapter? = null

    override fun createObserver() {
    }

    override fun initViews() {
        dtype = intent.getStringExtra("extra_dtype")
        lessonId = intent.getStringExtra("extra_id")
        adapter = VideoMicrolessonAdapter()

        dataBinding.rvVideoMicrolesson.adapter = (adapter)
        dataBinding.rvVideoMicrolesson.layoutManager = createLayoutManager()


        dataBinding.rvVideoMicrolesson.addItemDecoration(
            SpacingItemDecoration(
                ScreenApi.dpToPx(currentActivity, 6f),
                ScreenApi.dpToPx(currentActivity, 6f)
            )
        )

        adapter?.setOnItemClickListener(
            VideoMicrolessonItemClickListener(this)
        )
        adapter?.setOnItemChildClickListener(
            VideoMicrolessonItemClickListener(this)
        )

        // Both observers are the same class and differ only by the type code: 0 for checked states
        // and 1 for the lesson list.
        viewModel.checkedStateData.observe(
            this,
            AdapterDataObserver(
                this,
                0
            )
        )
        viewModel.lessonListData.observe(
            this,
            AdapterDataObserver(
                this,
                1
            )
        )
    }

    override fun initData3() {
        launch(Dispatchers.Main) {
            // The load is awaited with withContext, not launched, because the toolbar title below
            // reads microlessonInfo. A null info leaves the title empty.
            withContext(Dispatchers.IO) {
                viewModel.loadMicrolessons(dtype, lessonId)
            }
            val includeToolbarLayout = dataBinding.includeToolbarLayout
            includeToolbarLayout.tvToolbarTitle.text = viewModel.microlessonInfo?.title

            includeToolbarLayout.ivToolbarRight1.setImageResource(R.drawable.nav_search)
            includeToolbarLayout.ivToolbarRight1.visibility = View.VISIBLE
            includeToolbarLayout.ivToolbarRight1.setClickAction {
                val intent = Intent(this@VideoMicrolessonActivity, VideiMicroSearchActivity::class.java)
                intent.putExtra("extra_dtype", dtype)
                intent.putExtra("extra_id", lessonId)
                startActivity(intent)
            }

            // This child coroutine uses the dtype and content of the loaded info rather than the
            // intent extras, and it does not hold up the main coroutine.
            launch(Dispatchers.IO) {
                viewModel.postCheckedStates(viewModel.microlessonInfo?.dtype, viewModel.microlessonInfo?.content)
            }
        }
    }

    // Span count: 3 for tablet landscape, 2 for tablet portrait, otherwise 1
    private fun createLayoutManager(): GridLayoutManager {
        val spanCount =
            if (BaseApplication.getApplication().isTabletLandscape()) {
                3
            } else {
                if (BaseApplication.getApplication().isTabletPortrait()) {
                    2
                } else {
                    1
                }
            }
        return GridLayoutManager(currentActivity, spanCount)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout manager is rebuilt on each configuration change. For example, turning a
        // tablet from landscape to portrait goes from 3 columns to 2.
        dataBinding.rvVideoMicrolesson.layoutManager = createLayoutManager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4626 -> {
                launch(Dispatchers.IO) {
                    // Only content items in the adapter data are passed, and the list is null when
                    // there is no adapter.
                    viewModel.postCheckedStates(dtype, adapter?.data?.filterIsInstance<VideoMicrolessonContentInfo>())
                }
            }
        }
    }

    companion object {
    }

}
