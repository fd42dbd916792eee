/*
 * Shows the scene image list in a ViewPager and filters it from the search box. initViews puts one
 * list fragment into fragmentList: the pad fragment on tablets and the phone fragment otherwise.
 * It wraps that list in CollectionPageAdapter and hides the tab strip. onSearchKeyChanged reads
 * fragmentList[0], so it throws on an empty list if it runs before initViews has added the
 * fragment. initData3 sets the view model's sourceType and observes studyStats, createObserver
 * observes nodes, and every onResume asks the view model to refresh study stats.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityWordImagelistBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectionPageAdapter
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.callback.SceneImageObserver
import welderex.callback.ViewClickListener
import kotlinx.coroutines.launch

/**
 * 词汇图片。
 */
class SceneImageActivity : BaseVmDbActivity<SceneImageViewModel, ActivityWordImagelistBinding>() {

    companion object {
        /**
         * Passed as the second argument of searchDeal in both the tablet and the phone branch.
         */
        private const val DEFAULT_VALUE = 0
    }

    private var pagerAdapter: CollectionPageAdapter? = null
    /**
     * Shared by the pager adapter and onSearchKeyChanged. Each initViews call appends the cached
     * fragment again.
     */
    internal val fragmentList = ArrayList<Fragment>()
    /**
     * Only one of these two fields is ever created, chosen by isTabletDevice in initViews.
     */
    private var listFragment: SceneImageListFragment? = null
    private var padListFragment: SceneImageListPadFragment? = null

    override fun createObserver() {
        getViewModel().nodes.observe(this, SceneImageObserver(this, 1))
    }

    /**
     * 搜索框输入收听
     */
    internal val onSearchKeyChanged: (String) -> Unit = { keyWord: String ->
        val listFrag = fragmentList

        BaseApplication.getApplication()
        if (WelderexAppUiApi.isTabletDevice()) {
            // An empty keyword runs no search: it hides the delete button and calls initData2 on
            // the fragment.
            if (keyWord.isEmpty()) {
                dataBinding.searchInputLayout.deleteInputBtn.visibility = View.GONE
                (listFrag[0] as? SceneImageListPadFragment)?.initData2()
            } else {
                dataBinding.searchInputLayout.deleteInputBtn.visibility = View.VISIBLE
                (listFrag[0] as? SceneImageListPadFragment)?.let { fragment2 ->
                    if (fragment2.isAdded) {
                        fragment2.emptyTextView?.setText(fragment2.getString(R.string.search_ing_hint))
                        // If nodes has no value yet, the searching hint is shown but no search
                        // starts.
                        fragment2.getSceneViewModel().nodes.value?.let { it2 ->
                            fragment2.launch {
                                // Each non-empty change launches its own coroutine in the
                                // fragment's scope.
                                fragment2.searchDeal(it2, DEFAULT_VALUE, keyWord)
                            }
                        }
                    }
                }
            }
        } else {
            // The phone branch mirrors the tablet one but does not check isAdded first.
            if (keyWord.isEmpty()) {
                dataBinding.searchInputLayout.deleteInputBtn.visibility =
                    View.GONE
                (listFrag[0] as? SceneImageListFragment)?.initData2()
            } else {
                dataBinding.searchInputLayout.deleteInputBtn.visibility = View.VISIBLE
                (listFrag[0] as? SceneImageListFragment)?.let { fragment2 ->
                    fragment2.emptyText?.setText(fragment2.getString(R.string.search_ing_hint))

                    // 开始查询
                    fragment2.viewModel.nodes.value?.let { it2 ->
                        fragment2.launch {
                            fragment2.searchDeal(it2, DEFAULT_VALUE, keyWord)
                        }
                    }
                }
            }
        }
    }

    /** 隐藏键盘 */
    fun hideKeyboard() {
        // Called from finish so the soft keyboard does not stay open after the screen closes.
        WelderexAppKeyboardApi.hideKeyboard(dataBinding.searchInputLayout.tvSearchContent)
    }

    override fun finish() {
        hideKeyboard() // 返回中隐藏键盘.
        // finishActivity is called in place of super.finish().
        finishActivity()
    }


    override fun onResume() {
        super.onResume()
        // manage studyStats 更新
        getViewModel().updateStudyStats()
    }

    override fun initData3() {
        WelderexAppUiApi.setTint(
            dataBinding.includeToolbarLayout.ivToolbarRight1,
            ContextCompat.getColor(this@SceneImageActivity, R.color.title_search_color),
        )
        // The toolbar progress is shown here and nothing in this file hides it again.
        dataBinding.includeToolbarLayout.progressToolbar.visibility = View.VISIBLE

        // A missing extra falls back to "103", the same key and default that initViews reads for
        // the title.
        getViewModel().sourceType = intent.getStringExtra("image_page_dtype") ?: "103"
        getViewModel().studyStats.observe(this, SceneImageObserver(this, 0))
    }

    override fun initViews() {
        val pageType: String = intent.getStringExtra("image_page_dtype") ?: "103"

        dataBinding.includeToolbarLayout.run {
            // Only "126" picks the idiom title; any other value, the default "103" included, gets
            // the daily image title.
            tvToolbarTitle.text = if (pageType == "126") {
                getString(R.string.image_source_idiom)
            } else {
                getString(R.string.title_daily_image)
            }
            ivToolbarRight1.visibility = View.VISIBLE
            ivToolbarRight1.setImageResource(R.drawable.ic_scb_search)
            ivToolbarRight1.setOnClickListener(
                ViewClickListener(
                0,
                this@SceneImageActivity,
                dataBinding.includeToolbarLayout
            ))
        }

        // The search input starts hidden and nothing in this file shows it.
        dataBinding.searchInputLayout.root.visibility = View.GONE
        val listFrag = fragmentList
        BaseApplication.getApplication()
        if (WelderexAppUiApi.isTabletDevice()) {
            if (padListFragment == null) {
                padListFragment = SceneImageListPadFragment()
                val bundle = Bundle()
                // Both fragment variants get index_type 1021, the same value
                // SceneImageShowPageActivity uses as its default list type.
                bundle.putInt("index_type", 1021)
                padListFragment!!.arguments = bundle
            }
            padListFragment?.let { listFrag.add(it) }
        } else {
            if (listFragment == null) {
                listFragment = SceneImageListFragment()
                val bundle = Bundle()
                bundle.putInt("index_type", 1021)
                listFragment!!.arguments = bundle
            }
            listFragment?.let { listFrag.add(it) }
        }

        // 页面列表适配中
        pagerAdapter = CollectionPageAdapter(
            supportFragmentManager,
            fragmentList, arrayOf("A-Z")
        )
        dataBinding.vpImagelist.adapter = pagerAdapter

        // 页签tab绑定数据
        dataBinding.tabLayout.setViewPager(dataBinding.vpImagelist)

        // 隐藏页签
        dataBinding.tabLayout.visibility = View.GONE
    }
}
