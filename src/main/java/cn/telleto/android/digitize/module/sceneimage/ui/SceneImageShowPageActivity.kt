/*
 * Shows scene images either as a paged list or as one image. initData3 and onNewIntent read the
 * same intent extras. With no file name they call loadWordDataPlain(listType), and createObserver
 * hands the resulting nodes to LiveDataObserver. With a file name a new SceneImageShowFragment
 * replaces fl_image_root and the loading view is hidden. The class's generic view model type is
 * WordSearchViewModel, but all scene work goes through the SceneImageViewModel delegate that
 * getSceneViewModel returns.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import androidx.activity.viewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowViewpageBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImagePagesAdapter
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.show
import welderex.callback.LiveDataObserver

/**
 * 图片场景。
 *  - 1.分页视图
 *  - 2.单图视图
 */
class SceneImageShowPageActivity : BaseVmDbActivity<WordSearchViewModel, ActivitySceneImageShowViewpageBinding>() {

    companion object {
        private const val DEFAULT_INT = 0
    }

    /**
     * Activity-scoped and created on first access, so the binding, the loads and the observer all
     * share one instance.
     */
    private val viewModelDelegate by viewModels<SceneImageViewModel>()
    /**
     * Built on first use; both initViews and onNewIntent's reset use this same adapter.
     */
    internal val pagerAdapter: SceneImagePagesAdapter by lazy { SceneImagePagesAdapter(this@SceneImageShowPageActivity) }

    /** 列表类型 */
    private var listType = 1021

    /** wordUwid */
    internal var wordUwid = ""

    /**
     * These three are refreshed from the intent each time, and newSingleImageFragment reads
     * fileName and chnText.
     */
    private var pageDtype: String? = null
    private var fileName: String? = null
    private var chnText: String? = null

    override fun initViews() {
        dataBinding.apply {
            // Binds the SceneImageViewModel, not the WordSearchViewModel the base class is typed
            // with.
            this.vm = viewModelDelegate
            viewPager.adapter = pagerAdapter
            // Loading is shown here and hidden in onResume or on the single-image path.
            includeLayoutLoading.root.show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }

        intent.getIntExtra("extra_list_position", DEFAULT_INT) // ingore
        wordUwid = intent.getStringExtra("extra_word_uwid") ?: ""
        listType = intent.getIntExtra("extra_list_type", 1021)
        pageDtype = intent.getStringExtra("image_page_dtype")
        chnText = intent.getStringExtra("extra_chn_text")
        fileName = intent.getStringExtra("extra_file_name")

        // Set before either path, falling back to "103" when image_page_dtype is missing.
        getSceneViewModel().sourceType = pageDtype ?: "103"
        // With no file name the list for listType is loaded; otherwise one image replaces the
        // pager in fl_image_root and loading is hidden at once. A single image shown before is
        // removed first, so switchFragment does not show that old instance again.
        supportFragmentManager.findFragmentById(R.id.fl_image_root)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        if (fileName.isNullOrEmpty()) {
            getSceneViewModel().loadWordDataPlain(listType)
        } else {
            // make adapter items reset empty.
            pagerAdapter.items = emptyList()
            // Clears the pages still held from an earlier list, so the pager does not show stale
            // images behind the single image.
            pagerAdapter.notifyDataSetChanged()
            replaceFragmentInActivity(R.id.fl_image_root,newSingleImageFragment())
            dataBinding.includeLayoutLoading.root.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides loading on every resume, whether or not loadWordDataPlain has finished.
        dataBinding.includeLayoutLoading.root.hide()
    }

    /**
     * Reads the extras the same way onNewIntent does, but does not remove an earlier fragment or
     * clear the adapter.
     */
    override fun initData3() {
        intent.getIntExtra("extra_list_position", DEFAULT_INT) // ingore
        wordUwid = intent.getStringExtra("extra_word_uwid") ?: ""
        listType = intent.getIntExtra("extra_list_type", 1021)
        pageDtype = intent.getStringExtra("image_page_dtype")
        chnText = intent.getStringExtra("extra_chn_text")
        fileName = intent.getStringExtra("extra_file_name")

        getSceneViewModel().sourceType = pageDtype ?: "103"
        if (fileName.isNullOrEmpty()) {
            getSceneViewModel().loadWordDataPlain(listType)
        } else {
            replaceFragmentInActivity(R.id.fl_image_root,newSingleImageFragment())
            dataBinding.includeLayoutLoading.root.hide()
        }
    }

    override fun createObserver() {
        // Each nodes update goes to LiveDataObserver with the argument 28.
        getSceneViewModel().nodes.observe(this, LiveDataObserver(this, 28))
    }

    /**
     * Gives outside callers the SceneImageViewModel, since getViewModel() is typed as
     * WordSearchViewModel.
     */
    fun getSceneViewModel(): SceneImageViewModel = viewModelDelegate

    /**
     * Each call builds a new instance from the current wordUwid, fileName and chnText.
     */
    private fun newSingleImageFragment() = SceneImageShowFragment.newInstance(-1, wordUwid, fileName).also { it.imageName = chnText }
}
