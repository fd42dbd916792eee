/*
 * Shows a collection screen: a toolbar with back and edit actions above a tabbed pager of
 * CollectionContentFragment pages, one for type 1 and, when enough tab titles exist, one for type
 * 5. initViews builds the pages and keeps them in firstFragment and secondFragment. initData3 then
 * syncs on the IO dispatcher behind a loading dialog, reloads each page and registers a listener
 * that reloads only the page whose type changed.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import androidx.fragment.app.Fragment

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityMyCollectionBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectionPageAdapter
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.utils.setClickAction

import com.welderex.framework.api.WelderexAppEnvApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welderex.callback.ClickDispatcher3

class CollectionActivity : BaseVmDbActivity<BaseViewModel, ActivityMyCollectionBinding>() {

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }

    /**
     * Read once when the activity is constructed; it picks the tab array and is passed as a string
     * to each page.
     */
    private val gtypeId = WelderexAppEnvApi.gtypeId

    override fun createObserver() {
    }

    override fun initViews() {
        // Asserted non-null, so this throws if the binding has not been inflated yet.
        val binding = dataBinding!!
        binding.includeToolbarLayout.ivBack.setClickAction {
            finishActivity()
        }
        binding.includeToolbarLayout.tvToolbarTitle.setText(getString(R.string.study_my_collecton))
        binding.includeToolbarLayout.tvToolbarRight1.setText(getString(R.string.title_edit))
        binding.includeToolbarLayout.tvToolbarRight1.visibility = View.VISIBLE

        //跳转编辑收藏: the editor opens for the type of the page shown (ClickDispatcher3 kind 5)
        binding.includeToolbarLayout.tvToolbarRight1.setOnClickListener(ClickDispatcher3(5, this, binding))

        var tabIndex: Array<String>
        // Only the value 10010 selects the old tab array; every other value uses the regular one.
        if (gtypeId == 10010) {
            tabIndex = resources.getStringArray(R.array.english_array_collection_tabs_old) //数组tab
        } else {
            tabIndex = resources.getStringArray(R.array.english_array_collection_tabs) //数组tab
        }

        var dataLists: ArrayList<Fragment> = ArrayList()
        firstFragment = CollectionContentFragment.newInstance(1, gtypeId.toString())
        dataLists.add(firstFragment!!)
        // With fewer than two tab titles the tab strip is hidden, only the type-1 page is paged
        // and secondFragment stays null.
        if (tabIndex.size >= 2) {
            secondFragment = CollectionContentFragment.newInstance(5, gtypeId.toString())
            dataLists.add(secondFragment!!)
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        // Fragment order matches title order: index 0 is type 1 and index 1 is type 5.
        val adapter = CollectionPageAdapter(
            supportFragmentManager, dataLists, tabIndex
        )
        binding.viewPager.setAdapter(adapter)
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    override fun initData3() {
        // Runs on Main so the dialog and page reloads stay on the main thread; only the sync moves
        // to IO.
        launch(Dispatchers.Main) {
            showLoading(R.string.loading)
            withContext(Dispatchers.IO) {
                RequestApi.syncIfLoggedIn()
            }
            //重新更新收藏
            firstFragment?.getData(1)
            secondFragment?.getData(5)
            dismissLoadingDialog()

            //收藏数据变化时刷新对应类型的列表
            addFavoriteDataChangeListener({ oid: Int?, type: Int? ->
                if (oid != null && type != null) {
                    when (type) {
                        1 -> {
                            firstFragment?.getData(1)
                        }
                        5 -> {
                            secondFragment?.getData(5)
                        }
                    }
                }
            })
            pageName = "app_41_" + getString(R.string.study_my_collecton)
        }
    }

    /**
     * Null until initViews runs; the safe calls skip a page that was never created.
     */
    internal var firstFragment: CollectionContentFragment? = null
    internal var secondFragment: CollectionContentFragment? = null
}
