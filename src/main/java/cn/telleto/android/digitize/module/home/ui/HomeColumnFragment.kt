/*
 * Builds and shows the home screen's list of study columns, then turns taps on them into activity
 * launches. loadData runs in three stages on the home view model's scope: it builds title and
 * column nodes on the IO dispatcher from preferences, the user label and the study book types, and
 * hands them to columnAdapter on Main for a diffed update. It then loads progress and scene images
 * on IO, and finally scrolls back to the top. initView2 ties observers from the activity-scoped
 * view models and sharedViewModel to the view lifecycle. initView wires two debounced click
 * handlers into the adapter and footer. initData2 starts the first load, and each configuration
 * change starts another, which is dropped while one is still running.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.databinding.FragmentHomeColumnLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluClasifyActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeColumnDiffCallback
import cn.telleto.android.digitize.module.home.adapter.HomeSpecialColumnsAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookLessonActivity
import cn.telleto.android.digitize.module.lesson.vm.ReviewActivityViewModel
import cn.telleto.android.digitize.module.lesson.vm.ReviewActivityViewModel.Companion.loadMemorizeCenterInfos
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowPageActivity
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoDailyWordStudyImpl
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.utils.debounceFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import welderex.callback.DebounceClickListener
import welderex.callback.HomeColumnSharedObserver
import welderex.callback.ListenerDispatcher
import welderex.callback.ClickDispatcher2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.Collections

/**
 * Each view model below comes from activityViewModels, so the host activity owns it and every
 * fragment of that activity gets the same instance.
 */
class HomeColumnFragment : BaseVmDbFragment<BaseViewModel, FragmentHomeColumnLayoutBinding>() {
    internal val homeModelViewModel by activityViewModels<HomeModelViewModel>()

    internal val sceneImageViewModel by activityViewModels<SceneImageViewModel>()
    private val lessonViewModel by activityViewModels<LessonViewModel>()
    private val reviewActivityViewModel by activityViewModels<ReviewActivityViewModel>()
    internal val studyViewModel by activityViewModels<StudyViewModel>()
    /**
     * Created on first access and kept for the life of the fragment object, so the same adapter
     * and its data outlive a recreated view.
     */
    internal val columnAdapter: HomeColumnAdapter by lazy {
        HomeColumnAdapter(homeModelViewModel)
    }

    /**
     * Every observer is bound to viewLifecycleOwner and is removed when the view is destroyed.
     * Each one gets this fragment and a numeric tag, and what a tag triggers is decided inside the
     * observer class.
     */
    override fun initView2() {
        reviewActivityViewModel.memorizeInfos.observe(viewLifecycleOwner, HomeColumnSharedObserver(this,5))

        homeModelViewModel.dailyProgressLiveData.observe(viewLifecycleOwner, HomeColumnSharedObserver(this, 7))
        homeModelViewModel.lessonProgressLiveData.observe(viewLifecycleOwner, HomeColumnSharedObserver(this, 8))
        sceneImageViewModel.wordInfo.observe(viewLifecycleOwner, HomeColumnSharedObserver(this, 9))
        sceneImageViewModel.idiomInfo.observe(viewLifecycleOwner, HomeColumnSharedObserver(this, 0))
        getPadViewModel().isFirstLoad.observe(viewLifecycleOwner, HomeColumnSharedObserver(this, 1))
        // pageUpdate is checked explicitly before observing, while the other sharedViewModel
        // streams rely on safe calls alone. Both forms skip observation when the value is null.
        if (sharedViewModel?.pageUpdate !== null) {
            sharedViewModel?.pageUpdate?.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 0))
        }
        sharedViewModel?.settingUpdate?.observe(viewLifecycleOwner, HomeColumnSharedObserver(this, 2))
        sharedViewModel?.userUpdate?.observe(viewLifecycleOwner, HomeColumnSharedObserver(this, 3))
        sharedViewModel?.columnUpdate?.observe(viewLifecycleOwner, HomeColumnSharedObserver(this, 4))
        sharedViewModel?.reviewUpdate?.observe(viewLifecycleOwner, HomeColumnSharedObserver(this, 6))
    }

    /**
     * Holds the coroutine started by loadData so that a call made while it is still active can be
     * detected and ignored.
     */
    private var assembleLessonDataJob: Job? = null
    var lastLoadTime: Long = 0

    /**
     * Produces the alternating title/column node list, pushes it into columnAdapter, and then
     * fills in progress and images for those same nodes.
     */
    fun loadData() {
        WelderexLogApi.dLog("loadData() assembleLessonDataJob?.isActive=" + assembleLessonDataJob?.isActive)

        // A request that arrives during a running load is dropped, not queued, so the adapter only
        // ever receives one list per active job.
        if (assembleLessonDataJob?.isActive == true) return

        // Runs on the home view model's scope with Main as the base dispatcher, so the job's
        // lifetime follows that view model, not this fragment.
        assembleLessonDataJob = homeModelViewModel.viewModelScope.launch(Dispatchers.Main) {

            val columnData = withContext(Dispatchers.IO) {
                // Delegated preference, so the assignment further down writes the flag back
                // through the delegate and persists it.
                var initHomePupilStruct by DBPreferenceApi("init_home_pupil_struct", false)
                val userTagData = WelderexAppEnvApi.getUserTagData()
                // A null label result skips the one-time book setup, leaving the flag false so the
                // setup is tried again on the next load.
                val userLabelInfo = homeModelViewModel.gson.fromJson(userTagData, AppUserLabelInfo::class.java)
                // once only: add the default study books for the child's level
                if (!initHomePupilStruct && userLabelInfo != null) {
                    // Level 1 maps to the pupil set, levels 2 and 3 to the senior set, and any
                    // other level to an empty list. The flag is still set in that last case, so no
                    // books are ever added for it later.
                    val defaultDtypes: Iterable<String> = when (userLabelInfo.childRoleLevel) {
                        1 -> CommonConstant.pupilDefaultDtypes
                        2, 3 -> CommonConstant.seniorDefaultDtypes
                        else -> ArrayList()
                    }
                    // The counter spaces the save times 1000 ms apart in list order, e.g. the
                    // first dtype gets now+1000 and the second now+2000, so each book gets a
                    // distinct, increasing timestamp.
                    var index = 0
                    for (dtype in defaultDtypes) {
                        index++
                        DBStudyBookApi.saveUserProductState(System.currentTimeMillis() + index * 1000, dtype)
                    }
                    initHomePupilStruct = true
                }
                val columnList = ArrayList<BaseNode>()
                // The stored order of categories. When nothing is saved, the default array literal
                // fixes which categories are tried and in what order.
                val homeStruct by DBPreferenceApi(
                    "home_struct_new_sort",
                    "[daily,pupil,middle,word,idiom,ancientChinese,interpret,poetry]"
                )
                WelderexLogApi.info(HomeModelViewModel.TAG, "initHomeStructInfo homeStruct = " + homeStruct)
                val moduleMap = homeModelViewModel.getStudyColumnJsonInfo()
                val dtypeList = DBStudyBookApi.getStudyBookTypes()
                WelderexLogApi.info(HomeModelViewModel.TAG, "initHomeStructInfo dtypeList = " + dtypeList)
                // org.json accepts the unquoted words in the default literal as strings. Each
                // element is cast to String and used as a category key.
                val structArray = JSONArray(homeStruct)
                for (i in 0 until structArray.length()) {
                    val category = structArray.get(i) as String
                    val columnInfos = ArrayList<HomeModuleInfo.HomeModuleIntroInfo>()
                    val titleBean = HomeModuleTitleBean()
                    val columnBean = HomeModuleColumnBean()
                    // A category with no entry in moduleMap yields null and adds no column.
                    val moduleList = moduleMap[category]
                    titleBean.title = homeModelViewModel.getColumnTitle(category)
                    titleBean.categoryname = category
                    if (moduleList != null) {
                        // modules follow the order of the study book list
                        for (dtype in dtypeList) {
                            for (index in moduleList.indices) {
                                if (moduleList[index]?.dtype == dtype) {
                                    columnInfos.add(moduleList[index]!!)
                                    break
                                }
                            }
                        }
                    }
                    // A title is added only together with a non-empty column, so the list always
                    // alternates title, column.
                    if (columnInfos.isNotEmpty()) {
                        columnList.add(titleBean)
                        columnBean.info = columnInfos
                        columnBean.categoryname = category
                        columnList.add(columnBean)
                    }
                }
                columnList
            }

            // The diff callback is set before each update so that setDiffNewData compares the new
            // nodes against what the adapter currently shows.
            columnAdapter.setDiffCallback(HomeColumnDiffCallback())
            columnAdapter.setDiffNewData(columnData)
            // Progress and images load only after the adapter holds columnData, and they receive
            // that same list object.
            withContext(Dispatchers.IO) {
                homeModelViewModel.getDailyStudyColumnItemProgress2(columnData)
                homeModelViewModel.loadLessonProgress(columnData)

                sceneImageViewModel.loadCurImage()
                sceneImageViewModel.loadCurIdiomImage()
            }

            // Posting defers the scroll until the RecyclerView has processed the new data.
            dataBinding.apply { rvHomeColumn.post { rvHomeColumn.layoutManager?.scrollToPosition(0) } }
        }
    }

    /**
     * Appends every non-null indexkey of the review categories to the caller's list, then loads
     * memorize info for that list, all on IO. The caller's list is mutated in place, and a null
     * category result appends nothing.
     */
    fun refreshMemorizeDatas(dataList: MutableList<String>) {
        launch {
            withContext(Dispatchers.IO) {
                homeModelViewModel.getReviewCategories()?.forEach {
                    it.indexkey?.let { it1 -> dataList.add(it1) }
                }
                reviewActivityViewModel.loadMemorizeCenterInfos(dataList)
            }
        }
    }

    override fun initData2() {
        loadData()
    }

    override fun initView() {

        // Child clicks on btn_add_column only reach the item child listener once the id is
        // registered here.
        columnAdapter.addChildClickViewIds(R.id.btn_add_column)

        columnAdapter.adapterAnimation = AlphaInAnimation()
        dataBinding.rvHomeColumn.adapter = columnAdapter
        dataBinding.rvHomeColumn.isNestedScrollingEnabled = false
        // Anonymous subclass with no overrides, so it behaves like a plain vertical
        // LinearLayoutManager.
        dataBinding.rvHomeColumn.layoutManager = object : LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false) {}
        // Inflated with attachToRoot false because the adapter, not the inflater, attaches the
        // footer to the list.
        val footerLayout = LayoutInflater.from(context).inflate(
            R.layout.fragment_home_more_learn_layout,
            dataBinding.rvHomeColumn, false
        )

        columnAdapter.setFooterView(footerLayout)

        // The reveal animation starts from the centre of the tapped view and grows from its full
        // measured size. Most launches below reuse it.
        val specialDebounceCall = debounceFragment(this) { view: View, position: Int, baseQuickAdapter: BaseQuickAdapter<*, *> ->
            val bundle = ActivityOptionsCompat.makeClipRevealAnimation(view, view.measuredWidth / 2, view.measuredHeight / 2, view.measuredWidth, view.measuredHeight)
            when (view.id) {
                // Item taps are handled only when they come from a HomeSpecialColumnsAdapter, and
                // a null item is ignored.
                R.id.fl_column_item -> {
                    if (baseQuickAdapter is HomeSpecialColumnsAdapter) {
                        val moduleInfo = baseQuickAdapter.getItem(position) as HomeModuleInfo.HomeModuleIntroInfo?
                        if (moduleInfo != null) {
                            // Specific dtypes are matched before the fuluStudyDtypes membership
                            // test, so a code listed explicitly wins even if that set also
                            // contains it.
                            when (moduleInfo.dtype) {
                                "103", "126" -> { //图文-单词辨析
                                    // This shadows the reveal bundle with a shared-element
                                    // transition on iv_graphic_word under the name
                                    // scene_image_name.
                                    val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), view.findViewById(R.id.iv_graphic_word), "scene_image_name")

                                    var wordWrapper: WordDiscriminationInfo? = null
                                    when (moduleInfo.dtype) {
                                        "103" -> wordWrapper = sceneImageViewModel.wordInfo.value
                                        "126" -> wordWrapper = sceneImageViewModel.idiomInfo.value
                                        else -> wordWrapper = sceneImageViewModel.wordInfo.value
                                    }
                                    // Opens only once the matching word or idiom info has loaded
                                    // (loadData requests both) and its image has a compPic.
                                    // Otherwise the tap does nothing.
                                    if (wordWrapper != null) {
                                        val judge = wordWrapper.uwid
                                        val image = wordWrapper.img
                                        if (image != null && image.compPic != null) {
                                            Intent(context, SceneImageShowPageActivity::class.java).apply {
                                                putExtra("extra_word_uwid", judge)
                                                putExtra("image_page_dtype", moduleInfo.dtype)
                                                startActivity(this, bundle.toBundle())
                                            }
                                        }
                                    }
                                }
                                "209" -> { //课程
                                    Intent(context, SchoolBookLessonActivity::class.java).apply {
                                        putExtra("extra_root_id", moduleInfo.key)
                                        startActivity(this, bundle.toBundle())
                                    }
                                }
                                "128" -> {
                                    Intent(context, FuluClasifyActivity::class.java).apply {
                                        putExtra("extra_fulu_key", moduleInfo.dtype)
                                        startActivity(this, bundle.toBundle())
                                    }
                                }
                                in CommonConstant.fuluStudyDtypes -> { //其他fulu
                                    Intent(context, FuluStudyActivity::class.java).apply {
                                        putExtra("extra_fulu_key", moduleInfo.dtype)
                                        startActivity(this, bundle.toBundle())
                                    }
                                }
                                else -> {
                                    // The pad list opens only when all three hold: the dtype is
                                    // not in noPadListDtypes, the device is a tablet, and the
                                    // category is not "2". Any other case opens FuluStudyActivity.
                                    Intent(
                                        context,
                                        if (moduleInfo.dtype !in CommonConstant.noPadListDtypes && run {
                                                BaseApplication.getApplication()
                                                WelderexAppUiApi.isTabletDevice()
                                            } &&
                                            moduleInfo.category != "2"
                                        ) {
                                            DiscriminationListPadActivity::class.java
                                        }
                                        else {
                                            FuluStudyActivity::class.java
                                        }
                                    ).apply {
                                        putExtra("extra_fulu_key", moduleInfo.dtype)
                                        putExtra("extra_fulu_title", moduleInfo.title)
                                        startActivity(this, bundle.toBundle())
                                    }
                                }
                            }
                        }
                    }
                }
                // The add button opens SceneImageActivity for the item's dtype with no transition
                // bundle.
                R.id.btn_add_column -> {
                    if (baseQuickAdapter is HomeSpecialColumnsAdapter) {
                        val category = baseQuickAdapter.getItem(position) as HomeModuleInfo.HomeModuleIntroInfo?
                        if (category != null) {
                            Intent(context, SceneImageActivity::class.java).apply {
                                putExtra("image_page_dtype", category.dtype)
                                startActivity(this)
                            }
                        }
                    }
                }
            }
        }

        // Builds an ordered uwid list from the daily study table plus today's pick, then opens the
        // web content page positioned on the last entry.
        val dailyDebounceCall = debounceFragment(this) { view: View, position: Int, baseQuickAdapter: BaseQuickAdapter<*, *> ->
            val module = baseQuickAdapter.getItem(position)
            // Taps on anything other than an intro info node are ignored.
            if (module !is HomeModuleInfo.HomeModuleIntroInfo) return@debounceFragment
            launch {
                // Today's recommendation is fetched first so the IO block can fall back to it.
                val todayUwid = studyViewModel.pickTodayRecommendUwid(module.dtype, module.parent, module.key)
                val uwidList = withContext(Dispatchers.IO) {
                    var cursor: Cursor? = null
                    var result: ArrayList<String>? = null
                    val dtype = module.dtype
                    if (dtype != null) {
                        // The dtype string is parsed to an int and passed as the query's type
                        // argument.
                        val type = dtype.toInt()
                        val dailyUwids = ArrayList<String>()
                        try {
                            BaseApplication.getApplication()
                            val database: SQLiteDatabase? = AppDBApi.getDatabase(false)
                            if (database != null) {
                                // Selects uwids for this type and the fixed dtype argument where
                                // modify_time is set, newest zero_time first.
                                cursor = database.rawQuery(
                                    "select uwid,zero_time FROM table_daily_words_study_info where type = ? and dtype = ? and modify_time NOT NULL order by zero_time DESC limit 9999;",
                                    arrayOf(type.toString(), "10035")
                                )
                            }
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.moveToFirst()
                                while (!cursor.isAfterLast) {
                                    val uwid = cursor.getString(0)
                                    val zeroTime = cursor.getLong(1)
                                    WelderexLogApi.info(
                                        DaoDailyWordStudyImpl.TAG,
                                        "getLastWeekUwids:uwid:" + uwid + ",zero_time:" + zeroTime
                                    )
                                    dailyUwids.add(uwid)
                                    cursor.moveToNext()
                                }
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(DaoDailyWordStudyImpl.TAG, e)
                        } finally {
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                        result = dailyUwids
                    }
                    // no history yet: fall back to today's word
                    if (result.isNullOrEmpty()) {
                        if (!todayUwid.isNullOrEmpty()) {
                            result = arrayListOf(todayUwid)
                        }
                    }
                    result
                }
                // Today's uwid is put in front only if it is absent. Example: rows [u3,u2,u1]
                // become [t,u3,u2,u1], and the reverse below gives [u1,u2,u3,t], so position
                // size-1 points at t. If t was already present, the list is only reversed.
                if (uwidList != null && !uwidList.contains(todayUwid) && todayUwid != null) {
                    uwidList.add(0, todayUwid)
                }
                if (uwidList != null) {
                    Collections.reverse(uwidList)
                }
                // An empty result shows a toast with the dtype appended and opens nothing.
                if (uwidList.isNullOrEmpty()) {
                    showToast("数据源空白！" + module.dtype)
                    return@launch
                }
                Intent(
                    context, FuluContentWebActivity::class.java
                ).apply {
                    putExtra("extra_page_title", module.title)
                    putExtra("extra_page_dtype", module.dtype)
                    putExtra("extra_page_from", 3)
                    putExtra("extra_list_data", uwidList)
                    putExtra("extra_list_pos", uwidList.size - 1)
                    // Request code 17186 marks this launch when its result returns to the
                    // fragment.
                    startActivityForResult(
                        this,
                        17186
                    )
                }
            }
        }

        // Title and footer nodes share the special handler and card nodes use the daily one. Each
        // is wrapped in DebounceClickListener with its own index.
        columnAdapter.titleNode = DebounceClickListener(specialDebounceCall, 0)

        columnAdapter.cardNode = DebounceClickListener(dailyDebounceCall, 1)

        columnAdapter.footerNode = DebounceClickListener(specialDebounceCall, 2)

        // Child clicks, including btn_add_column, go through ListenerDispatcher with tag 2.
        columnAdapter.setOnItemChildClickListener(ListenerDispatcher(this, 2))

        // The footer's add-more row is routed through ClickDispatcher2 with tag 17.
        footerLayout.findViewById<View>(R.id.rl_add_more_column).setOnClickListener(ClickDispatcher2(this, 17))
    }

    /**
     * Reloads after a configuration change. If a load is still active, the guard in loadData drops
     * this one.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        loadData()
    }
}
