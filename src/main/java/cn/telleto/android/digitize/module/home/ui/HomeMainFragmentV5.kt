/*
 * Builds the version-five home screen: a grid of study columns parsed from a bundled JSON asset, a
 * search bar with camera and voice entry points, a menu icon with an alert dot, and an upgrade
 * hint. initData2 parses the columns on the IO dispatcher and hands them to the adapter created in
 * initView. It then starts a memorize-center reload through the shared ReviewActivityViewModel and
 * refreshes the red points. setRedPoint runs again on every onResume and updates both the first
 * grid item's red point and the menu alert. Both view models are scoped to the host activity, so
 * their state is shared with anything else using activityViewModels in that activity.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentHomeMainV5LayoutBinding
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapterV5
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.lesson.vm.ReviewActivityViewModel
import cn.telleto.android.digitize.module.lesson.vm.ReviewActivityViewModel.Companion.loadMemorizeCenterInfos
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.impl.OcrPhotoListenerImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.push.api.PushApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.push.api.WelderexPushModuleApi
import welderex.callback.HubUtils
import welderex.callback.LiveDataObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class HomeMainFragmentV5 : BaseVmDbFragment<BaseViewModel, FragmentHomeMainV5LayoutBinding>(), View.OnClickListener {
    private val homeModelViewModel: HomeModelViewModel by activityViewModels()
    private val reviewViewModel: ReviewActivityViewModel by activityViewModels()
    /**
     * Stays null until initData2 parses the asset, and stays null if the asset text cannot be
     * read; the adapter receives it as is.
     */
    var columnList: ArrayList<HomeModuleInfo.HomeModuleIntroInfo>? = null
    /**
     * Created in initView; every later use goes through a safe call, so any call made while it is
     * still null is skipped.
     */
    var adapter: HomeColumnAdapterV5? = null
    /**
     * Subclassing TypeToken is how Gson captures a type at runtime; its type is passed to fromJson
     * for each array entry.
     */
    private inner class StudyColumnInfoTypeToken : TypeToken<HomeModuleInfo.HomeModuleIntroInfo>()

    override fun initView2() {
    }

    /**
     * The columns are parsed and handed to the adapter in the outer coroutine, while the memorize
     * reload runs in its own coroutine and does not hold up setRedPoint.
     */
    override fun initData2() {
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // When readAssetText returns null, the let is skipped and columnList becomes null.
                // For example, an array of three entries whose second is malformed yields a list
                // holding only the first.
                columnList = FileStorageApi.readAssetText(BaseApplication.application, "json/study_column_v5.json")?.let {
                    ArrayList<HomeModuleInfo.HomeModuleIntroInfo>().apply {
                        try {
                            val jsonArray = JSONArray(it)
                            for (i in 0 until jsonArray.length()) {
                                val typeInfo: HomeModuleInfo.HomeModuleIntroInfo =
                                    homeModelViewModel.gson.fromJson<HomeModuleInfo.HomeModuleIntroInfo>(
                                        jsonArray[i].toString(),
                                        StudyColumnInfoTypeToken().type
                                    )
                                add(typeInfo)
                            }
                        } catch (t: Throwable) {
                            // parsing stops at the first bad entry; the columns read so far are kept
                        }
                    }
                }
            }
            // This runs back on the main dispatcher once withContext returns, so the adapter is
            // updated on the UI thread.
            adapter?.setNewInstance(columnList)
            val dataList = ArrayList<String>()
            // Null index keys are skipped, and the keys are collected and loaded on IO; these are
            // the same steps as getMemorizeDatas, here with a fresh list.
            this@HomeMainFragmentV5.launch {
                withContext(Dispatchers.IO) {
                    homeModelViewModel.getReviewCategories()?.forEach {
                        it.indexkey?.let { indexKey -> dataList.add(indexKey) }
                    }
                    reviewViewModel.loadMemorizeCenterInfos(dataList)
                }
            }
            // A fresh list is used because showFavoriteNew appends collections into whatever list
            // it receives.
            val favoriteData = ArrayList<FavoriteCategory>()
            setRedPoint(favoriteData)
        }
        (activity as? BaseActivity)?.let {
            bindAppPromotionView2(
                { _, appPromotionInfo ->
                    PushApi.handlePushClick(it, appPromotionInfo)
                },
                dataBinding.ivGiftPromotionContainer,
                dataBinding.ivHomeFloatContainer,
                null
            )
        }
    }

    override fun initView() {
        dataBinding.apply {
            upgradeHint.text = WelderexAppStringApi.text2Html(getString(R.string.upgrade_to_six_hint))
            // Every clickable view here shares this fragment as its listener, and onClick tells
            // them apart by view id.
            upgradeHint.setOnClickListener(this@HomeMainFragmentV5)
            llHomeTitleInput.root.setOnClickListener(this@HomeMainFragmentV5)
            icHomeMenu.setOnClickListener(this@HomeMainFragmentV5)
            ivDetail.setOnClickListener(this@HomeMainFragmentV5)
            llHomeTitleInput.ivCamera.setOnClickListener(this@HomeMainFragmentV5)
            llHomeTitleInput.ivVoice.setOnClickListener(this@HomeMainFragmentV5)
            adapter = HomeColumnAdapterV5().apply {
                setList(columnList)
                dataBinding.rvColumnContent.adapter = this
            }
            // Tablets get 4 columns and other devices get 2.
            val spanCount = if (WelderexAppUiApi.isTabletDevice()) {
                4
            } else {
                2
            }
            dataBinding.rvColumnContent.layoutManager = GridLayoutManager(activity, spanCount)
            // 3 dp is converted to pixels and used for both spacing arguments.
            dataBinding.rvColumnContent.addItemDecoration(
                SpacingItemDecoration(
                    ScreenApi.dpToPx(activity, 3f),
                    ScreenApi.dpToPx(activity, 3f)
                )
            )
            // If memorizeInfos is null, nothing is observed; otherwise the observer is bound to
            // the fragment's lifecycle rather than its view's.
            reviewViewModel.apply {
                memorizeInfos?.observe(
                    this@HomeMainFragmentV5,
                    LiveDataObserver(this@HomeMainFragmentV5, 17)
                )
            }

            // asks the user to upgrade to the new version
            sharedViewModel?.sharedEvent?.observe(this@HomeMainFragmentV5) {
                // On confirm, the dialog closes, the gtype id is set to 10035 and the app
                // restarts, but only when the host is MainActivity. This mirrors the upgrade_hint
                // tap in onClick.
                launch {
                    DialogFactory.showMessageDialog(
                        activity,
                        R.string.upgrade_to_six_dialog_hint,
                        R.string.dialog_sure
                    ) { dialog ->
                        dialog.dismiss()
                        WelderexAppEnvApi.setGtypeId(10035)
                        val activity = activity
                        if (activity is MainActivity) activity.restartApp()
                    }
                }
            }
            // Column taps are routed to HomeItemClickListener, which receives this fragment and 0.
            adapter?.setOnItemClickListener(HomeItemClickListener(this@HomeMainFragmentV5, 0))
        }
    }

    override fun onClick(v: View?) {
        // A null view falls through to the empty else branch.
        when (v?.id) {
            R.id.upgrade_hint -> {
                WelderexAppEnvApi.setGtypeId(10035)
                val activity = activity
                if (activity is MainActivity) activity.restartApp()
            }
            // The search bar root is passed as the shared element under the name "search_view" for
            // the transition into WordSearchV5Activity.
            R.id.ll_home_title_input -> {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(),
                    dataBinding.llHomeTitleInput.root,
                    "search_view"
                ).also {
                    startActivity(
                        Intent(context, WordSearchV5Activity::class.java),
                        it.toBundle()
                    )
                }
            }
            R.id.ic_home_menu -> {
                // The reveal starts from the icon's bottom-right point (measuredWidth,
                // measuredHeight), with an initial clip of width × height. For a 48px icon, it
                // starts at (48, 48) with a 48×48 clip.
                ActivityOptionsCompat.makeClipRevealAnimation(
                    dataBinding.icHomeMenu,
                    dataBinding.icHomeMenu.measuredWidth,
                    dataBinding.icHomeMenu.measuredHeight,
                    dataBinding.icHomeMenu.measuredWidth,
                    dataBinding.icHomeMenu.measuredHeight,
                ).also {
                    // This launch goes through ContextCompat.startActivity with the fragment's
                    // context, not through the fragment's own startActivity.
                    ContextCompat.startActivity(
                        requireContext(),
                        Intent(
                            context,
                            UserMineInfoActivity::class.java
                        ), it.toBundle()
                    )
                }

            }
            R.id.iv_detail -> {
                startActivity(Intent(context, AppDetailActivity::class.java).apply {
                    putExtra("extra_page", "detail_page_v5")
                })
            }
            R.id.iv_camera -> {
                // A new OcrPhotoListenerImpl is created on each tap and given to the photo editor.
                WelderexOcrPpModule.openPhotoEditor(requireContext(), OcrPhotoListenerImpl())
            }
            // This uses the same shared-element transition as the search bar tap; the only
            // difference is that extra_search_type is set to 1.
            R.id.iv_voice -> {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(),
                    dataBinding.llHomeTitleInput.root,
                    "search_view"
                )
                startActivity(Intent(context, WordSearchV5Activity::class.java).apply {
                    putExtra("extra_search_type", 1)
                }, options.toBundle())
            }
            else -> {}
        }

    }

    /**
     * Reloads the memorize-center infos for the current review categories.
     */
    fun getMemorizeDatas(dataList: MutableList<String>) {
        // Keys are appended to dataList in place, so entries the caller already put there are kept
        // and passed to loadMemorizeCenterInfos too. Both steps run on IO.
        launch {
            withContext(Dispatchers.IO) {
                homeModelViewModel.getReviewCategories()?.forEach {
                    it.indexkey?.let { indexKey -> dataList.add(indexKey) }
                }
                reviewViewModel.loadMemorizeCenterInfos(dataList)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new list is made each time, because showFavoriteNew adds to the list it receives and a
        // reused list would carry earlier entries forward.
        val favoriteData = ArrayList<FavoriteCategory>()
        setRedPoint(favoriteData)
    }

    private fun setRedPoint(favoriteData: ArrayList<FavoriteCategory>) {
        // The steps run in order: the red point for item 0 is set first, and only then is the menu
        // alert computed on IO and applied.
        launch(Dispatchers.Main) {
            val redPointDeferred = async(Dispatchers.IO) {
                showFavoriteNew(favoriteData)
            }
            // The result is either true or null, never false, and it is assigned to
            // redPointVisible unchanged.
            val redPoint = redPointDeferred.await()
            adapter?.run {
                redPointVisible = redPoint
                // Only position 0 is rebound, so the red point appears on the first grid item
                // alone.
                notifyItemChanged(0)
            }
            val alertView = dataBinding.ivHomeMenuAlert
            val result = withContext(Dispatchers.IO) {
                // The alert shows when a push is pending or the feedback count is above zero. For
                // example, no pending push with a count of 2 gives VISIBLE, while no push with a
                // count of 0 gives GONE.
                WelderexPushModuleApi.hasPendingPush() || WelderexUserPolicyApi.getNewFeedbackCount() > 0
            }
            alertView.visibility = if (result) View.VISIBLE  else View.GONE
        }
    }

    /**
     * Home item "4": the idiom story column ("228"), opened in the fulu study screen like the story
     * entry of HomeMainFragmentV6. Nothing opens when its intro is missing.
     */
    internal fun openIdiomStory() {
        // This uses the gson of the fragment's own viewModel, not the home view model's gson used
        // for column parsing.
        DBHomeModuleApi.loadIntroInfo("228", viewModel.gson)?.also { module ->
            startActivity(Intent(context, FuluStudyActivity::class.java).apply {
                putExtra("extra_fulu_key", module.dtype)
            })
        }
    }

    private fun showFavoriteNew(dataList: ArrayList<FavoriteCategory>): Boolean? {
        // Entries from both collection queries are appended to the caller's list, and that list is
        // then scanned.
        dataList.addAll(DBCollectionApi.getCollectionList(1, "10010"))
        dataList.addAll(DBCollectionApi.getCollectionList(5, "10010"))


        //查看是否有红点
        for (item in dataList) {
            // Each flag is read through a property delegate keyed by the item's fid combined with
            // the prefix, and it defaults to false when nothing is stored.
            val redPoint: Boolean by DBPreferenceApi(
                HubUtils.concatIntAndString(item.fid, "red_point_collection_item_fid_"), false
            )
            // The method returns on the first flagged item, so later items are not read.
            if (redPoint) return true
        }
        // Returning null rather than false signals that no item is flagged.
        return null
    }
}
