/*
 * Shows the write-guide entries for the argument key as a grid. Tapping an entry opens
 * FuluContentWebActivity with the list of entries the user may read. Entry data comes from the
 * activity-scoped FuluStudyViewModel, which this fragment shares with the activity. initData2 asks
 * the fragment's FuluListStateViewModel to load the list. The observers in initView2 redraw the
 * adapter whenever the list, the selection or the progress data changes. The column count depends
 * on tablet orientation. It is rebuilt on configuration change, and header rows span the full
 * width.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.databinding.FragmentFuluIndexBinding
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.adapter.FuluWriteGuideAdapter
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.vm.FuluListStateViewModel
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppResApi

/**
 * 写法指南 词条列表
 */
class FuluWriteGuideListFragment :
    BaseVmDbFragment<FuluListStateViewModel, FragmentFuluIndexBinding>() {

    /**
     * Lazy, so the activity-scoped model is fetched on first use, not at construction.
     */
    val parentViewModel: FuluStudyViewModel by lazy {
        getActivityViewModel(
            FuluStudyViewModel::class.java
        )
    }

    /**
     * Built on first access in initView, together with the click handling for every cell.
     */
    private val adapter: FuluWriteGuideAdapter by lazy {
        val adapter = FuluWriteGuideAdapter(requireContext(), parentViewModel)

        adapter.itemClickListener = (object: DoubleSimpleBindingAdapter.OnItemClickListener{
            override fun onItemClick(pos: Int, v: View) {

                // When offline, the list is redrawn and an error dialog is shown, and nothing is
                // opened.
                if (!WelderexAppRequestApi.isNetworkAvailable(context)){
                    adapter.notifyDataSetChanged()
                    DialogFactory.showNetworkErrorDialog(context)
                    return
                }
                // A negative position is clamped to 0, so it reads the first item. A null item
                // list does nothing.
                adapter.items?.get(Math.max(0, pos))?.let {
                    // A locked entry, meaning not authorized and not free, opens the purchase
                    // dialog instead of the content page.
                    if (!adapter.isAuthorized && !it.isFree) {
                        DialogFactory.showPurchaseDialogInFragment(
                            149,
                            this@FuluWriteGuideListFragment
                        )
                    } else {
                        // 只给写法指南集合 传递
                        val allNamesList = viewModel.indexListLiveData?.value
                            ?.filter { item -> item.viewType == 1 }
                            ?.filter {
                                // Without authorization only free entries are kept, so the opened
                                // activity pages through entries the user can open.
                                if (adapter.isAuthorized) true else it.isFree
                            }
                            ?.mapNotNull { item -> item.uwid }
                            ?.toMutableList()

                        // Copied into an ArrayList so putExtra sends it as a Serializable extra.
                        val dataList = ArrayList<String>()
                        allNamesList?.let { dataList.addAll(it) }

                        // If no entry qualifies, nothing is started.
                        if (dataList.isNotEmpty()) {
                            val intent = Intent(
                                context,
                                FuluContentWebActivity::class.java
                            )
                            val root: FuluContentInfo? = parentViewModel.rootInfo.value
                            intent.putExtra("extra_page_title", root?.title)
                            parentViewModel.stripUnderscoreSuffix("$indexKey")
                            intent.putExtra(
                                "extra_page_type",
                                0
                            )
                            intent.putExtra(
                                "extra_list_data",
                                dataList
                            )

                            intent.putExtra(
                                "extra_page_dtype",
                                parentViewModel.pageType
                            )
                            // This is the tapped entry's index in the passed list. For example,
                            // with [a, b, c] and b tapped it is 1. A missing uwid or a missing
                            // entry (-1) becomes 0.
                            intent.putExtra("extra_list_pos", Math.max(0, dataList.indexOf(it.uwid ?: "")))

                            intent.putExtra(
                                "extra_web_type",
                                it.bianxiWord?.type
                            )
                            startActivity(intent)

                            // After launching, the study is recorded and the item's level is set
                            // to 1 locally. Only that row is redrawn.
                            adapter.viewModel.addStudyRecord(it.uwid)
                            it.level = 1
                            adapter.notifyItemChanged(pos)

                        }
                    }
                }


            }
        })

        return@lazy adapter
    }

    /**
     * Read once from the arguments set by newInstance and used to look up the content info.
     */
    internal val indexKey: String? by lazy {
        arguments?.getString("extra_bundle_key")
    }
    /**
     * Re-runs the adapter's authorization check.
     */
    private val purchaseSuccessCallback: () -> Unit = {
        adapter.checkAuthorization()
    }


    companion object {
        fun newInstance(key: String?): FuluWriteGuideListFragment {
            val fragment = FuluWriteGuideListFragment()
            val bundle = Bundle()
            bundle.putString("extra_bundle_key", key)
            fragment.arguments = bundle
            return fragment
        }
    }



    override fun initView() {

        dataBinding.vm = viewModel
        dataBinding.adapter = adapter
        dataBinding.tvIndexScrollerTip.typeface =
            ResourceBuilder.instance.let {
                WelderexAppResApi.getTypefaceByName("font/regular.ttf")
            }
        // Set here rather than in the layout so the column count follows the current device state.
        dataBinding.recycleView.layoutManager = createGridLayoutManager()
        // 滚动时隐藏键盘
        dataBinding.recycleView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change, including settling or going idle, hides the keyboard.
                WelderexAppKeyboardApi.hideKeyboard(recyclerView)
            }
        })

        dataBinding.qibIndexScroller.visibility = View.GONE  // 隐藏右侧字母导航

    }

    override fun initData2() {
        // 获取列表数据
        indexKey?.let {
            // If no content info matches the key, nothing loads. Missing progress text is passed
            // as an empty string. The last argument is 9999 for page types in dtypeGroupJ and 9
            // for all others.
            parentViewModel.findContentInfo(it)?.let { info ->
                viewModel.loadWordsListData(
                    info,
                    parentViewModel.statusData.value?.second ?: "",
                    "${parentViewModel.pageType}",
                    if (CommonConstant.dtypeGroupJ.contains(parentViewModel.pageType)) 9999 else 9
                )
            }
        }
    }

    override fun initView2() {
        // live data
        viewModel.indexListLiveData.observe(viewLifecycleOwner) {
            // All three observers redraw the whole list, not changed rows only.
            adapter.notifyDataSetChanged()
        }

        // restore select state
        viewModel.selectedKeysLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        // 获取进度数据
        parentViewModel.statusData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 构建网格布局管理器，列数取决于平板横屏、平板竖屏或手机
     */
    private fun createGridLayoutManager(): GridLayoutManager {
        // For example, a tablet in landscape gets 5 columns, a tablet in portrait gets 3, and
        // anything else gets 2.
        val columCount =
            if (BaseApplication.getApplication2().isTabletLandscape()) 5
            else if (BaseApplication.getApplication2().isTabletPortrait()) 3
            else 2

        val layoutManger = GridLayoutManager(
            context,
            columCount,
        )

        // 设置跨度（只针对头）
        layoutManger.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 头布局 - 占满整行
                val indexInfo = adapter.items?.let {
                    // If the adapter has no items, indexInfo is null and the cell spans 1.
                    it[position]
                }
                // Headers (viewType 0) take every column, so they fill the row on phones and
                // tablets.
                return if (indexInfo?.viewType == 0) columCount else 1

            }
        }

        return layoutManger
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Builds a new manager so the column count and header span match the new orientation.
        dataBinding.recycleView.layoutManager = createGridLayoutManager()
    }

    override fun onResume() {
        super.onResume()
        // Checks again on every resume, so returning from a purchase unlocks entries.
        adapter.checkAuthorization()
    }
}
