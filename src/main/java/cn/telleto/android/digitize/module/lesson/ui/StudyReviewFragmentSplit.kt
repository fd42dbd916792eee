/*
 * Shows one book's review page inside a paged set. It reads the book id, page position and page
 * count from the fragment arguments, sets up a pie chart and its legend, and wires the buttons to
 * plan creation or editing, word preview, sharing and starting a review. `bookId` is set in
 * `initData2` and must be set before anything calls `getBookId()`. The fragment-scoped
 * `indexViewModel.unitInfo` drives the start button's style, and plan dialogs, plan confirmations
 * and activity-level `memorizeInfos` changes all reload it. Tapping start runs `runStartCheck` on
 * `lifecycleScope`, which reads today's task lists, may open a settings dialog, and then picks an
 * activity from a stored phase mode.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentDictReviewSplitBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog
import cn.telleto.android.digitize.module.lesson.vm.ReviewActivityViewModel
import cn.telleto.android.digitize.module.lesson.vm.ReviewIndexViewModel
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.setClickAction
import cn.telleto.android.digitize.utils.setDebouncedClick
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the confirm listener for the review plan window, and refreshes the page in
 * `onPlanConfirmed`.
 */
class StudyReviewFragmentSplit : BaseVmDbFragment<BaseViewModel, FragmentDictReviewSplitBinding>(), ReviewPlanEditWindow.OnReviewPlanConfirmListener {
    /**
     * Zero-based page index, shown to the user as position + 1; -1 until `initData2` reads the
     * arguments.
     */
    var position = -1
    /**
     * Total page count for the progress label; replaced in `initData2`, where a missing argument
     * gives 0.
     */
    var maxCount = 999

    init {
        // The same authorization call is repeated in `onResume`, so it runs at construction and
        // again on every resume.
        WelderexAppAuthApi.isAuthorize("2562560", true)
    }

    /**
     * Reading this before `initData2` assigns it throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var bookId: String

    /**
     * Scoped to this fragment, so each page in the split set holds its own unit info.
     */
    val indexViewModel: ReviewIndexViewModel by lazy {
        ViewModelProvider(this).get(ReviewIndexViewModel::class.java)
    }

    /**
     * Scoped to the host activity and shared by every fragment in it; its `memorizeInfos` triggers
     * reloads here.
     */
    private val reviewActivityViewModel: ReviewActivityViewModel by activityViewModels()

    override fun initView2() {
    }

    fun getBookId() = bookId

    //创建复习计划
    fun goToPlanCreate() {
        // Logged-in users get the plan dialog, which silently does nothing if no book entity
        // exists for this id; logged-out users get a sign-in prompt.
        if (WelderexAppAccountApi.isLogin()) {
            val bookEntity = DBStudyBookApi.getStudyBook(getBookId())
            bookEntity?.let {
                // A null word list is passed to the dialog as size -1.
                val dialog = BookPlanEditDialog(it.list?.size ?: -1, getBookId(), it.wordCount)
                dialog.resultCallback = { planBookId, canceled ->
                    indexViewModel.loadUnitInfo(getBookId())
                    sharedViewModel?.liveDataA?.postValue(getBookId())
                }
                // The tag ends in "create", while the edit button uses "edit", so the two dialogs
                // are told apart in the fragment manager.
                dialog.show(childFragmentManager, "${logTag}create")
            }
        } else {
            DialogFactory.showOptionalTitleDialog(context, null, R.string.add_plan_after_sign_on, R.string.sign_on_now, null, { dialog ->
                dialog?.dismiss()
                // The positive action of the sign-in prompt dismisses it, then opens the account
                // module with no extra arguments.
                BaseApplication.getApplication2().openAccountModule(activity, null, null, null)
            })
        }
    }

    //今日/计划单词预览
    fun openWordsIndex(mode: StudyWordsIndexActivity.Companion.TAB_MODE) {
        val it = Intent(context, StudyWordsIndexActivity::class.java)
        // All source extras come from the current unit info, so they are null if `unitInfo` has
        // not loaded or the book has no plan category.
        it.putExtra("extra_source_key", indexViewModel.unitInfo.value?.reviewPlanCategory?.indexkey)
        it.putExtra("extra_source_name",
                if (mode == StudyWordsIndexActivity.Companion.TAB_MODE.TAB_TODAY) getString(R.string.review_title_today)
                else getString(R.string.review_plan_words)
        )
        it.putExtra("extra_source_count", indexViewModel.unitInfo.value?.reviewPlanCategory?.count)
        it.putExtra("extra_source_plan", indexViewModel.unitInfo.value?.reviewPlanCategory?.limit)
        it.putExtra("extra_default_select", mode)
        startActivity(it)
    }

    /**
     * Called with true when there is no review plan; it then uses the no-plan tint with a 2-width
     * stroke, and otherwise the master tint with no stroke. It does nothing while the fragment has
     * no context.
     */
    fun updateStartButton(showPlanCreate: Boolean) {
        context?.let {
            dataBinding.apply {
                if (showPlanCreate) {
                    btnReviewHomeStart.strokeWidth = 2
                    btnReviewHomeStart.backgroundTintList = ContextCompat.getColorStateList(it, R.color.color_review_noplan)
                    btnReviewHomeStart.strokeColor = ContextCompat.getColorStateList(it, R.color.color_review_noplan)
                } else {
                    btnReviewHomeStart.strokeWidth = 0
                    btnReviewHomeStart.backgroundTintList = ContextCompat.getColorStateList(it, R.color.color_review_master)
                }
            }
        }
    }

    fun startReviewOrExam(isPublic: Boolean) {
        // Phase mode is read from the preference key "140_" plus the book id, for example
        // "140_b1", and defaults to 0.
        val phaseMode by SharedPreferenceApi("140_${getBookId()}", 0)
        // Mode 0 goes to the share screen when `isPublic` is true and to the review study screen
        // when it is false. Any other mode goes to the exam start screen and ignores `isPublic`.
        if (phaseMode == 0) {
            if (isPublic) {
                val it = Intent(context, ExamResultShareNewActivity::class.java)
                it.putExtra("extra_book_id", getBookId())
                startActivity(it)
            } else {
                val it = Intent(context, ReviewStudyActivity::class.java)
                it.putExtra("extra_book_id", getBookId())
                startActivity(it)
            }
        } else {
            val it = Intent(context, ExamStartSplitActivity::class.java)
            it.putExtra("extra_book_id", getBookId())
            startActivity(it)
        }
    }

    //检查和准备
    private suspend fun runStartCheck() {
        // The lookups and the preference write run on the IO dispatcher. Steps that touch views
        // switch to Main explicitly.
        withContext(Dispatchers.IO) {
            indexViewModel.unitInfo.value?.bookInfo?.title?.let {
                AppStatisticBuilder.getInstance().addPrefixedLabel(it, "app_30_")
            }
            // Delegated property: assigning it later writes through the `SharedPreferenceApi`
            // delegate for key "139_" plus the book id.
            var firstSettingShow by SharedPreferenceApi("139_${getBookId()}", false)
            //今日计划，新学，复习学，复习检的单词ID
            val reviewStudyIds = indexViewModel.getTodayLearnTask()?.get(8)
            val newStudyIds = indexViewModel.getTodayLearnTask()?.get(7)
            val fuxingIds = indexViewModel.getTodayLearnTask()?.get(9)
            val reviewExamIds = indexViewModel.getTodayLearnTask()?.get(5)
            val oldMasterIds = indexViewModel.getTodayLearnTask()?.get(4)
            val lostIds = indexViewModel.getTodayLearnTask()?.get(1)
            val masterCount = oldMasterIds?.size
            val examCount = reviewExamIds?.size

            val studyAllIds = mutableListOf<String>()
            reviewStudyIds?.let {
                studyAllIds.addAll(it)
            }
            newStudyIds?.let {
                studyAllIds.addAll(it)
            }
            lostIds?.let {
                studyAllIds.removeAll(it)
            }

            // Visibility must be read on the main thread. When the share button is showing, the
            // start tap opens plan creation and returns early, skipping the time stamp and
            // routing, though `hideLoading` still runs.
            if (withContext(Dispatchers.Main) { dataBinding.btnReviewHomeShare.visibility == View.VISIBLE }){
                withContext(Dispatchers.Main) { goToPlanCreate() }
                return@withContext
            }
            // True only when both lists are null or empty. For example, with no new words and
            // review list [a], it is false, and with phase mode 0 that opens the review study
            // screen.
            val autoShow = (newStudyIds.isNullOrEmpty() && reviewStudyIds.isNullOrEmpty())
            val examTimeKey = "exam_latest_time${getBookId()}"
            //上次测试时间 更新
            DBPreferenceApi.putPreference(WelderexAppEnvApi.getServertime(), examTimeKey)
            // 未显示过设置对话框且今日有新学或复习学单词时，先弹出设置对话框
            val shouldShowDialog = firstSettingShow.not() && !(newStudyIds.isNullOrEmpty() && reviewStudyIds.isNullOrEmpty())
            // The dialog path defers routing until the dialog is dismissed. The else path routes
            // at once.
            if (shouldShowDialog) {
                withContext(Dispatchers.Main) {
                    val dialog = ExamQuizSettingDialog()
                    val bookeId = getBookId()
                    dialog.arguments = bundleOf("extra_book_id" to bookeId)
                    dialog.show(childFragmentManager, "ExamQuizSettingDialog${getBookId()}")
                    // Because the dialog is only shown when at least one list is non-empty, the
                    // argument passed here is always false. The flag is set first so the dialog is
                    // not shown again for this book.
                    dialog.dismissCallback = { result ->
                        firstSettingShow = true
                        startReviewOrExam(newStudyIds.isNullOrEmpty() && reviewStudyIds.isNullOrEmpty())
                    }
                }
            } else {
                startReviewOrExam(autoShow)
            }
        }
        // Runs after the IO block returns, on the context that launched the coroutine, whichever
        // branch was taken.
        hideLoading()
    }

    /**
     * Extension on `CoroutineScope` so the database callback can launch onto Main, where it hides
     * loading and reloads unit info.
     */
    private suspend fun CoroutineScope.loadTodayNumbers() {
        // 开始处理数据
        DBReviewApi.getTodayLearnItems(getBookId()) {
            launch(Dispatchers.Main) {
                hideLoading()
                reloadData()
            }
        }
    }

    /**
     * 关闭宿主页面的加载弹窗
     */
    override fun hideLoading() = notifyHostActivity()

    private fun reloadData() = indexViewModel.loadUnitInfo(getBookId())

    /**
     * The result flag is not read. Any confirmation reloads unit info and posts the book id, like
     * the plan dialog callbacks.
     */
    override fun onPlanConfirmed(result: Boolean) {
        indexViewModel.loadUnitInfo(getBookId())
        sharedViewModel?.liveDataA?.postValue(getBookId())
    }

    override fun initData2() {
        // Throws `NullPointerException` if the "parent_book" argument is missing.
        bookId = arguments?.getString("parent_book")!!
        // The -1 default covers a missing key. The `?: 0` applies only when `arguments` itself is
        // null.
        position = arguments?.getInt("parent_position", -1) ?: 0
        maxCount = arguments?.getInt("parent_max", 0) ?: 0
        val viewBinding = dataBinding
        viewBinding.tvReviewEmptyCreate.text = WelderexAppStringApi.text2Html(getString(R.string.review_create))
        // Example: position 2 and maxCount 5 format as "3" and "5".
        viewBinding.tvCardPage.text = this.getString(R.string.study_progress_split, (position + 1).toString(), maxCount.toString())

        // Underline is added to the existing paint flags.
        viewBinding.tvReviewLegendNormal.paintFlags = viewBinding.tvReviewLegendNormal.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        viewBinding.tvReviewLegendMaster.paintFlags = viewBinding.tvReviewLegendMaster.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        viewBinding.tvReviewLegendLearning.paintFlags = viewBinding.tvReviewLegendLearning.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Configures the pie chart for percentage values, a white hole, no description, no legend
        // and no entry labels.
        dataBinding.chartReview.apply {
            //chart setting start
            setUsePercentValues(true)
            description.isEnabled = false
            setExtraOffsets(0f, 0f, 0f, 0f)

            dragDecelerationFrictionCoef = 0.95f

            centerText = ""
            setNoDataText("")

            isDrawHoleEnabled = true //是否绘制饼状图中间的圆
            setHoleColor(Color.WHITE)

            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(110)

            // The hole and the translucent circle have equal radii.
            holeRadius = 36f
            transparentCircleRadius = 36f

            setDrawCenterText(true)
            rotationAngle = -90f
            // enable rotation of the chart by touch
            isRotationEnabled = false
            isHighlightPerTapEnabled = true

            val l = legend
            l.isEnabled = false //是否绘制饼状图描述
            // Entry label color and size are set, but `setDrawEntryLabels(false)` below keeps
            // labels hidden.
            setEntryLabelColor(Color.WHITE) //饼块中间文字的颜色
            setEntryLabelTextSize(12f) //饼块中间字体大小

            setDrawEntryLabels(false)
        }
        // A null plan category, or null info, selects the plan-create button style.
        indexViewModel.unitInfo.observe(viewLifecycleOwner) { info ->
            updateStartButton(info?.reviewPlanCategory == null)
        }
        // Any change to the activity-wide `memorizeInfos` reloads this page's unit info.
        reviewActivityViewModel.memorizeInfos.observe(viewLifecycleOwner) {
            indexViewModel.loadUnitInfo(getBookId())
        }

        //点击事件
        dataBinding.apply {
            btnReviewCreate.setOnClickListener { goToPlanCreate() }

            // Opens the same plan dialog as `goToPlanCreate`, but without the login check.
            tvReviewPlanEdit.setOnClickListener {
                DBStudyBookApi.getStudyBook(getBookId())?.let { entity ->
                    val dialog = BookPlanEditDialog(entity.list?.size ?: -1, getBookId(), entity.wordCount)
                    dialog.resultCallback = { planBookId, canceled ->
                        indexViewModel.loadUnitInfo(getBookId())
                        sharedViewModel?.liveDataA?.postValue(getBookId())
                    }
                    dialog.show(childFragmentManager, "${logTag}edit")
                }
            }
            tvReviewTeachingMaterialList.setOnClickListener { goToPlanCreate() }
            // Captures the main content view as a bitmap and saves it to a fixed file name, so
            // each share overwrites the last image. It then passes the path and book id to the
            // share screen.
            ivReviewShare.setClickAction { v ->
                val intent = Intent()
                intent.setClass(requireContext(), ExamResultShareNewActivity::class.java)
                val captureBitmap = BitmapApi.captureViewBitmap(dataBinding.llReviewMainContent)
                // The bitmap size is logged at error level. It is null if the capture returned
                // null.
                WelderexLogApi.error(logTag,"share image width : ${captureBitmap?.width} height: ${captureBitmap?.height}")
                val fileName =
                        FileStorageApi.getImageDir() + "share_picture.png"
                BitmapApi.saveBitmapToFile(captureBitmap, fileName)
                intent.putExtra("extra_image_path", fileName)
                intent.putExtra("extra_book_id", bookId)
                context?.startActivity(intent)
            }
            btnReviewHomeStart.setOnClickListener {
                // Launched in `lifecycleScope`, so the check is cancelled if the fragment's
                // lifecycle is destroyed.
                lifecycleScope.launch {
                    runStartCheck()
                }
            }
            // Uses a debounced click, so rapid taps do not open several preview screens.
            tvReviewTodayWordsPreview.setDebouncedClick { openWordsIndex(StudyWordsIndexActivity.Companion.TAB_MODE.TAB_TODAY) }
            tvReviewPlanList.setOnClickListener { goToPlanCreate() }
            // Each legend label shows its own tip toast.
            tvReviewLegendMaster.setOnClickListener {
                showToast(getString(R.string.tip_pie_master))
            }
            tvReviewLegendLearning.setOnClickListener {
                showToast(getString(R.string.tip_pie_learning))
            }
            tvReviewLegendNormal.setOnClickListener {
                showToast(getString(R.string.tip_pie_normal))
            }
        }
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
        // Repeats the authorization call from `init` each time the fragment resumes.
        WelderexAppAuthApi.isAuthorize("2562560", true)
    }

    companion object
}
