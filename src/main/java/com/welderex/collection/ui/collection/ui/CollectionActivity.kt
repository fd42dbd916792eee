/*
 * Hosts the collection screen as a tabbed pager. initView builds up to three
 * CollectionContentFragment pages, with types 1, 7 and 5, chosen by the size of the tab-title
 * array. initData shows a loading dialog and syncs all collection data from the server on the IO
 * dispatcher. After the sync it reloads each page that exists and notifies the adapter. It then
 * registers a favorite-change listener that reloads only the page whose type matches the change.
 * The page fields are nullable and every call on them is null-safe, so pages that were never built
 * are skipped.
 */
package com.welderex.collection.ui.collection.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import com.welderex.collection.R
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.databinding.ActivityMyLibCollectionBinding
import com.welderex.collection.ui.collection.adapter.CollectionPageAdapter
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.callback.CollectionClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionActivity : BaseViewBindingActivity<ActivityMyLibCollectionBinding>() {

    /**
     * Pages for types 1, 7 and 5. secondFragment stays null unless the tab array holds exactly
     * four titles, and thirdFragment stays null with fewer than two.
     */
    var firstFragment: CollectionContentFragment? = null
    var secondFragment: CollectionContentFragment? = null
    var thirdFragment: CollectionContentFragment? = null

    internal var pageAdapter: CollectionPageAdapter? = null

    /**
     * Read once when the activity is constructed. It picks the tab-title array and is passed to
     * each page as a string.
     */
    val gtypeId = WelderexAppEnvApi.getGtypeId()

    override fun getLayoutId(): Int = R.layout.activity_my_lib_collection


    override fun initViews() {

    }

    override fun initData() {
        // Runs on the main dispatcher, so the loading dialog and the page reloads touch views on
        // the UI thread. Only the server sync moves to IO.
        launch(Dispatchers.Main) {
            // 先显示一个Loading对话框
            showLoading(R.string.loading)
            withContext(Dispatchers.IO) {
                // 从服务器端同步所有的数据
                CollectionRequestApi.syncAllCollectionData()
            }
            // Reloading after the sync returns lets each page query the freshly synced data.
            firstFragment?.loadData(1)
            secondFragment?.loadData(7)
            thirdFragment?.loadData(5)
            this@CollectionActivity.refreshCollectionData()

            // Registered only after the first sync and load have finished. Events with a null
            // value or type are ignored, and types other than 1, 5, 7 and 8 do nothing.
            registerFavoriteDataChange { first, type ->
                if (first != null && type != null) {
                    when (type) {
                        1 -> {
                            firstFragment?.loadData(1)
                        }
                        5 -> {
                            thirdFragment?.loadData(5)
                        }
                        7 -> {
                            secondFragment?.loadData(7)
                        }
                        8 -> {
                            setSelectTabStatus()
                        }
                    }
                }
            }
        }

    }


    override fun initView() {
        dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.study_my_collecton)
        dataBinding.includeToolbarLayout.tvToolbarRight1.text = getString(R.string.title_edit)
        dataBinding.includeToolbarLayout.tvToolbarRight1.visibility = View.VISIBLE
        dataBinding.includeToolbarLayout.ivBack.setOnClickListener(CollectionClickListener(this, 0))
        dataBinding.includeToolbarLayout.tvToolbarRight1.setOnClickListener(CollectionClickListener(this, 1))

        var strTabNameArr: Array<String>

        // The gtype/atype comparison selects which title array, and therefore how many pages, this
        // screen gets.
        if (gtypeId == WelderexAppEnvApi.getAtypeId()) {
            strTabNameArr = resources.getStringArray(R.array.english_array_collection_tabs)
        } else {
            strTabNameArr = resources.getStringArray(R.array.english_array_collection_multi_tabs)
        }
        val fragments = ArrayList<Fragment>()
        this.firstFragment =
            CollectionContentFragment.newInstance(1,gtypeId.toString())
        fragments.add(this.firstFragment!!)
        // Worked cases: four titles give pages 1, 7 and 5. Two or three titles give pages 1 and 5.
        // One title gives page 1 only.
        if (strTabNameArr.size == 4) {
            this.secondFragment =
                CollectionContentFragment.newInstance(7,gtypeId.toString())
            fragments.add(this.secondFragment!!)

        }
        if (strTabNameArr.size >= 2) {
            this.thirdFragment = CollectionContentFragment.newInstance(5,gtypeId.toString())
            fragments.add(this.thirdFragment!!)
        } else {
            // With a single page the tab strip is hidden and the titles come from a different
            // array. That array needs at least one entry for the copyOfRange below.
            dataBinding.tabLayout.visibility = View.GONE
            strTabNameArr = resources.getStringArray(R.array.array_collection_title_tabs_ch)
        }



        pageAdapter = CollectionPageAdapter(
            this.supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )
        // Fragments and titles are set before the adapter is attached, because setupWithViewPager
        // builds the tabs from the adapter. The adapter counts pages by titles, so only as many
        // titles as fragments are given.
        pageAdapter!!.fragments = fragments
        pageAdapter!!.pageTitles = strTabNameArr.copyOfRange(0, fragments.size)
        dataBinding.viewPager.adapter = pageAdapter
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
    }

    /**
     * Redraws the tab pages after their data is loaded.
     */
    private fun refreshCollectionData() {
        pageAdapter?.notifyDataSetChanged()
    }

    private fun setSelectTabStatus() {
        val tabId = defaultTabId
    }

    companion object {
        @JvmField
        val defaultTabId = 0
    }
}
