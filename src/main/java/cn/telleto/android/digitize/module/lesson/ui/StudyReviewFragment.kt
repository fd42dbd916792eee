/*
 * Shows one study book's review page: initData2 reads the book id, position and count from the
 * arguments, sets up a percentage pie chart, and wires the observers and click listeners.
 * goToPlanCreate asks for sign-in first, then opens either BookPlanEditDialog or
 * ReviewPlanEditWindow depending on the book type. onPlanConfirmed, the dialog's resultCallback
 * and PlanConfirmCallback each reload unit info for bookId and post bookId to the shared view
 * model. The start button runs refreshTodayTasks, which reads today's task lists on the IO
 * dispatcher and then either starts plan creation or opens the study or result-share activity.
 * initData2 must run before anything reads bookId or reviewPlanEditWindow.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentDictReviewBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.vm.ReviewActivityViewModel
import cn.telleto.android.digitize.module.lesson.vm.ReviewIndexViewModel
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.callback.StudyReviewClickListener
import welderex.callback.SwitchObserver
import welderex.callback.SwitchObserver2
import welderex.hub.ReviewClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 复习中心詳情。。。
 */
class StudyReviewFragment : BaseVmDbFragment<BaseViewModel, FragmentDictReviewBinding>(),
    ReviewPlanEditWindow.OnReviewPlanConfirmListener {
    /**
     * Created in initData2; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var reviewPlanEditWindow: ReviewPlanEditWindow
    /**
     * Assigned from the BOOK_ID_KEY argument in initData2; every reload and intent below uses it.
     */
    internal lateinit var bookId: String
    /**
     * Scoped to this fragment rather than the activity, and created only on first access.
     */
    internal val indexViewModel: ReviewIndexViewModel by lazy {
        ViewModelProvider(this)[ReviewIndexViewModel::class.java]
    }
    /**
     * Shared with the host activity, so other fragments of that activity see the same
     * memorizeInfos.
     */
    private val activityViewModel: ReviewActivityViewModel by activityViewModels()

    init {
        // Authorization check; the result is not used
        WelderexAppAuthApi.isAuthorize("2562560", true)
    }

    /**
     * These defaults hold only until initData2 overwrites them from the arguments.
     */
    var parentPosition = -1
    var parentMax = 999
    /**
     * The BOOK_ID_KEY argument is required, because the non-null assertion throws when it is
     * missing. A missing position gives -1, shown as 0, and null arguments give 0, shown as 1. For
     * example, position 2 with max 5 shows 3 and 5 in study_progress_split.
     */
    @SuppressLint("SetTextI18n")
    override fun initData2() {
        bookId = arguments?.getString(BOOK_ID_KEY)!!
        parentPosition = arguments?.getInt(BOOK_POSITION, -1) ?: 0
        parentMax = arguments?.getInt(BOOK_MAX, 0) ?: 0

        dataBinding.run {
            tvReviewEmptyCreate.text = WelderexAppStringApi.text2Html(getString(R.string.review_create))
            tvCardPage.text = getString(R.string.study_progress_split, (parentPosition + 1).toString(), parentMax.toString())

            // Throws when the fragment has no activity or its activity is not a BaseActivity.
            reviewPlanEditWindow = ReviewPlanEditWindow((activity as BaseActivity?)!!)
            reviewPlanEditWindow.confirmListener = this@StudyReviewFragment

            // Underline is added to the existing paint flags of these three legend texts.
            tvReviewLegendNormal.paintFlags = tvReviewLegendNormal.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvReviewLegendMaster.paintFlags = tvReviewLegendMaster.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvReviewLegendLearning.paintFlags = tvReviewLegendLearning.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            with(chartReview) {
                this.setUsePercentValues(true)
                this.description.isEnabled = false
                this.extraLeftOffset = 0f
                this.extraTopOffset = 0f
                this.extraRightOffset = 0f
                this.extraBottomOffset = 0f
                this.dragDecelerationFrictionCoef = 0.95f
                this.centerText = ""
                this.setNoDataText("")
                this.isDrawHoleEnabled = true
                this.setHoleColor(Color.WHITE)
                this.setTransparentCircleColor(Color.WHITE)
                this.setTransparentCircleAlpha(110)
                // With equal hole and transparent-circle radii, no translucent ring shows between
                // them.
                this.holeRadius = 36f
                this.transparentCircleRadius = 36f
                this.setDrawCenterText(true)
                this.rotationAngle = -90f
                this.isRotationEnabled = false
                this.isHighlightPerTapEnabled = true
                this.legend.isEnabled = false
                this.setEntryLabelColor(Color.WHITE)
                this.setEntryLabelTextSize(12f)
                this.setDrawEntryLabels(false)
            }

            // This observer is bound to the fragment's lifecycle, so it outlives view recreation,
            // while the memorizeInfos observer below stops when the view is destroyed.
            indexViewModel.unitInfo.observe(this@StudyReviewFragment, SwitchObserver2(4, this@StudyReviewFragment, this))
            activityViewModel.memorizeInfos.observe(viewLifecycleOwner, SwitchObserver(this@StudyReviewFragment, 4))

            btnReviewCreate.setOnClickListener(StudyReviewClickListener(this@StudyReviewFragment,1))
            tvReviewPlanEdit.setOnClickListener(ReviewClickListener(1, this@StudyReviewFragment, this))
            // lifecycleScope cancels the refresh if the fragment is destroyed before it finishes.
            btnReviewHomeStart.setOnClickListener {
                lifecycleScope.launch {
                    refreshTodayTasks()
                }
            }
            tvReviewPlanList.setOnClickListener(StudyReviewClickListener(this@StudyReviewFragment,2))
            tvReviewTeachingMaterialList.setOnClickListener(StudyReviewClickListener(this@StudyReviewFragment,3))
            tvReviewLegendMaster.setOnClickListener(StudyReviewClickListener(this@StudyReviewFragment,4))
            tvReviewLegendLearning.setOnClickListener(StudyReviewClickListener(this@StudyReviewFragment,5))
            tvReviewLegendNormal.setOnClickListener(StudyReviewClickListener(this@StudyReviewFragment,6))

        }

    }

    /**
     * PlanConfirmCallback calls this and getIndexViewModel to reload unit info for this book.
     */
    fun getBookId() = bookId

    fun getIndexViewModel() = indexViewModel

    /**
     * Guests only get a sign-in prompt whose confirm button dismisses it and opens the account
     * module. For signed-in users, an unknown book id does nothing. Type 3 books open
     * BookPlanEditDialog; every other type opens the plan edit window anchored to
     * llReviewEmptyContent.
     */
    fun goToPlanCreate() {
        if (!WelderexAppAccountApi.isLogin()) {
            DialogFactory.showOptionalTitleDialog(context, null, R.string.add_plan_after_sign_on, R.string.sign_on_now, null) {
                it?.dismiss()
                BaseApplication.getInstance().openAccountModule(activity, null, null, null)
            }
        } else {
            DBStudyBookApi.getStudyBook(getBookId())?.also { book ->
                if (book.bookType == 3) {
                    // A book with a null unit list is passed as having 0 units.
                    val bean = BookPlanEditDialog(book.list?.size ?: 0, book.dtype.toString(), book.wordCount)

                    bean.run {
                        // Both callback arguments are ignored, giving the same effect as
                        // onPlanConfirmed.
                        resultCallback = { planBookId, _ ->
                            indexViewModel.loadUnitInfo(bookId)
                            sharedViewModel?.liveDataA?.postValue(bookId)
                        }
                        show(childFragmentManager, "${getLogTag()}create")
                    }
                } else {
                    // Packs the book's units, id, title and word count into the bean the plan edit
                    // window expects.
                    val review = ReviewCategoryChildBean()
                    review.units = book.list
                    review.indexkey = getBookId()
                    review.title = book.title
                    review.count = book.wordCount
                    dataBinding.run {
                        reviewPlanEditWindow.show(llReviewEmptyContent, review, false)
                        reviewPlanEditWindow.confirmListener = this@StudyReviewFragment
                    }
                }
            }
        }
    }

    /**
     * Extras come from the latest unitInfo value. Before unit info has loaded, the key, count and
     * limit extras are null.
     */
    fun openWordsIndex(mode: StudyWordsIndexActivity.Companion.TAB_MODE) {
        Intent(context, StudyWordsIndexActivity::class.java).run {
            putExtra("extra_source_key", indexViewModel.unitInfo.value?.reviewPlanCategory?.indexkey)
            putExtra("extra_source_name", getString(R.string.review_plan_words))
            putExtra("extra_source_count", indexViewModel.unitInfo.value?.reviewPlanCategory?.count)
            putExtra("extra_source_plan", indexViewModel.unitInfo.value?.reviewPlanCategory?.limit)
            putExtra("extra_default_select", mode)
            startActivity(this)
        }
    }

    /**
     * Does nothing when the fragment is detached. Without a plan, the button gets a 2-width stroke
     * in the no-plan colour. Otherwise the stroke width drops to 0 and the tint switches to the
     * master colour, and the old stroke colour is kept but no longer drawn.
     */
    fun updateStartButton(planNull: Boolean) {
        context?.let { sefContext ->
            dataBinding.run {
                if (planNull) {
                    btnReviewHomeStart.strokeWidth = 2
                    btnReviewHomeStart.backgroundTintList = ContextCompat.getColorStateList(sefContext, R.color.color_review_noplan)
                    btnReviewHomeStart.strokeColor = ContextCompat.getColorStateList(sefContext, R.color.color_review_noplan)
                } else {
                    btnReviewHomeStart.strokeWidth = 0
                    btnReviewHomeStart.backgroundTintList = ContextCompat.getColorStateList(sefContext, R.color.color_review_master)
                }
            }
        }
    }

    /**
     * The planNull flag is not used. Nothing is posted when sharedViewModel or its liveDataA is
     * null.
     */
    override fun onPlanConfirmed(planNull: Boolean) {
        indexViewModel.loadUnitInfo(bookId)
        sharedViewModel?.liveDataA?.postValue(bookId)
    }

    /**
     * Argument keys that initData2 reads.
     */
    companion object {
        const val BOOK_ID_KEY = "parent_book"
        const val BOOK_POSITION = "parent_position"
        const val BOOK_MAX = "parent_max"
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
        // Repeats the authorization check from init on every resume.
        WelderexAppAuthApi.isAuthorize("2562560", true)
    }

    override fun initView2() {
    }

    /**
     * A null task list skips every branch, but notifyHostActivity still runs afterwards. The list
     * must have at least 10 entries, and entries 4 and 5 must be non-null, or indexing and the
     * non-null assertions throw. Entries 4, 5, 7, 8 and 9 are cast without checks to lists of
     * strings.
     */
    private suspend fun refreshTodayTasks() {
        withContext(Dispatchers.IO) {
            indexViewModel.getTodayLearnTask()?.let { todayList ->
                val planEd = todayList[4] as List<String>?
                val planLearn = todayList[7] as List<String>?
                val planReview = todayList[8] as List<String>?
                val planFuture = todayList[9] as List<String>?
                val planToday = todayList[5] as List<String>?
                val todayAll = planEd!!.size + planToday!!.size


                // Switches back to the main dispatcher because goToPlanCreate shows dialogs and
                // windows.
                if (dataBinding.btnReviewHomeShare.visibility == View.VISIBLE) {
                    withContext(Dispatchers.Main) { goToPlanCreate() }
                } else {
                    // viewModelScope starts this on the main dispatcher without waiting, so
                    // notifyHostActivity may run before the activity is opened.
                    viewModel.viewModelScope.launch {
                        // Null lists count as 0, so 0 review and 0 learn tasks open the
                        // result-share screen. With 3 review tasks, for example, the study screen
                        // opens instead.
                        if ((planReview?.size ?: 0) + (planLearn?.size ?: 0) == 0) {
                            Intent(context, ExamResultShareActivity::class.java).run {
                                putExtra("extra_book_id", getBookId())
                                startActivity(this)
                            }
                        } else {
                            Intent(context, ReviewStudyActivity::class.java).run {
                                putExtra("extra_book_id", getBookId())
                                startActivity(this)
                            }
                        }
                    }
                }
            }
        }

        // Runs back on the caller's dispatcher once the IO block returns, in every branch.
        notifyHostActivity()
    }
}
