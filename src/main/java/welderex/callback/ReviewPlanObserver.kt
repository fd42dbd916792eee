/*
 * Drives the review screen of StudyReviewFragmentSplit from LiveData updates, with `type` choosing
 * what each update means. With type 0 the value is one MemorizeUnitInfo. Its word lists, plan
 * settings and book data set the screen's visibility, counts, start-button state, pie chart and
 * title, and a delayed transition then starts on the root card. With any other type the value is a
 * map keyed by book id. Only the entry for the fragment's bookId is passed on, by posting it to
 * the fragment's indexViewModel.unitInfo.
 */
package welderex.callback

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.welderex.framework.api.WelderexAppStringApi

/**
 * Observer for review plan updates. Handles visibility flags and UI fields.
 */
class ReviewPlanObserver(private val fragment: StudyReviewFragmentSplit,
                         private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A non-null cast, so a null or differently typed value throws here instead of
                // leaving the screen unchanged.
                val info = value as MemorizeUnitInfo

                // If todayLearnTask is null, nothing below runs, including hiding the loading
                // view; only the transition at the end of this branch still starts.
                info.todayLearnTask?.apply {
                    val binding = fragment.dataBinding
                    binding.llReviewEmptyContent.visibility = View.GONE
                    binding.llReviewMainContent.visibility = View.VISIBLE

                    // todayLearnTask is read by position up to index 9, so it must hold at least
                    // ten lists or get() throws.
                    val allWords = get(0)
                    val masterWords = get(1)
                    val normalWords = get(2)
                    val learningWords = get(3)
                    val newWords = get(4)
                    val reviewWords = get(5)

                    val readyReviewWords = get(7)
                    val delayWords = get(8)
                    val againWords = get(9)

                    val masterCount = masterWords.size
                    val count = allWords.size
                    val learningCount = learningWords.size
                    val normalCount = normalWords.size

                    // Two totals drive the start button later: remCount counts ready-review plus
                    // delayed words, and remainingCount counts new plus review words, e.g. 3 new
                    // and 2 review give 5.
                    val remCount = readyReviewWords.size + delayWords.size
                    val newCount = newWords.size
                    val reviewCount = reviewWords.size
                    val remainingCount = newCount + reviewCount

                    if (remainingCount > 0) {
                        binding.tvReviewTodayWordsPreview.visibility = View.VISIBLE
                    } else {
                        binding.tvReviewTodayWordsPreview.visibility = View.GONE
                    }

                    // A missing unit value, or the literal text "null", is rewritten to "1" on the
                    // info object itself, so the unit label and any later reader see "1".
                    if (info.reviewPlanCategory?.unitData.isNullOrEmpty()
                        || info.reviewPlanCategory?.unitData == "null"
                    ) {
                        info.reviewPlanCategory?.unitData = "1"
                    }

                    fragment.getString(R.string.review_unit_start_format,
                        info.reviewPlanCategory?.unitData ?: "1").apply {
                        binding.reviewTableUnits.text = this
                    }

                    binding.tvReviewCurPlan.text = fragment.getString(
                        R.string.review_cur_plan_format,
                        info.reviewPlanCategory?.limit
                    )

                    // Book types 0 and 3 share this branch and differ only in which views they
                    // show; a null book type changes nothing here, and every other type shows the
                    // plan list.
                    when (info.bookInfo?.bookType) {
                        0, 3 -> {
                            if (info.bookInfo?.bookType ?: 0 == 0) {
                                binding.tvReviewPlanList.visibility = View.GONE
                                binding.cvTeachingMaterial.visibility = View.VISIBLE
                            } else {
                                binding.tvReviewPlanList.visibility = View.GONE
                                binding.tvReviewTeachingMaterialList.visibility = View.VISIBLE
                                binding.cvTeachingMaterial.visibility = View.VISIBLE
                                binding.tvPlanUnitTitle.visibility = View.VISIBLE
                                binding.reviewTableUnits.visibility = View.VISIBLE
                            }

                            binding.reviewTableOrder.text = when (info.reviewPlanCategory?.order) {
                                501 -> fragment.getString(R.string.plan_order_book)
                                502 -> fragment.getString(R.string.plan_order_atoz)
                                503 -> fragment.getString(R.string.plan_order_ztoa)
                                504 -> fragment.getString(R.string.plan_order_random)
                                else -> fragment.getString(R.string.plan_order_book)
                            }
                        }

                        null -> {
                        }

                        else -> {
                            binding.tvReviewPlanList.visibility = View.VISIBLE

                            binding.reviewTableOrder.text = when (info.reviewPlanCategory?.order) {
                                501 -> fragment.getString(R.string.plan_order_book)
                                502 -> fragment.getString(R.string.plan_order_atoz)
                                503 -> fragment.getString(R.string.plan_order_ztoa)
                                504 -> fragment.getString(R.string.plan_order_random)
                                else -> fragment.getString(R.string.plan_order_book)
                            }
                        }
                    }

                    // When allWords is null, this whole block is skipped, so the plan count, task
                    // counts, legend and chart keep their previous contents.
                    info.allWords?.apply {
                        val size = this.size
                        // Here a null book type falls back to 1, which selects the word-count
                        // text. The check above falls back to 0 instead.
                        if ((info.bookInfo?.bookType ?: 1) == 0) {
                            binding.tvPlanCount.text =
                                WelderexAppStringApi.text2Html(
                                    fragment.getString(
                                        R.string.review_plan_count,
                                        size,
                                        info.bookInfo?.wordCount ?: 0
                                    )
                                )
                        } else {
                            binding.tvPlanCount.text =
                                WelderexAppStringApi.text2Html(
                                    fragment.getString(
                                        R.string.word_count,
                                        info.reviewPlanCategory?.count
                                    )
                                )
                        }

                        // step is the number of plan days still ahead, e.g. 30 total days and 12
                        // learned give 18.
                        val daysAll = info.learnedDaysAll
                        val daysCount = info.learnedDaysCount
                        val step = daysAll - daysCount
                        // An empty allWords skips the star count, the detail text and all
                        // start/share button logic. The task counts and legend below are still
                        // written.
                        if (size != 0) {
                            binding.tvPlanStars.text = DBCommonStarApi.getStarCountByDtype2(
                                "bdc", fragment.bookId
                            ).toString()

                            // The detail text shows days learned and days left only while some
                            // words are not mastered and days remain. For example, with 12 days
                            // learned and 18 left the detail text is used; otherwise the "done"
                            // text shows just the 12 learned days.
                            if (size != masterCount && step > 0) {
                                fragment.getString(
                                    R.string.review_plan_detail_text,
                                    daysCount, step
                                )
                            } else {
                                fragment.getString(
                                    R.string.review_plan_detail_done,
                                    daysCount
                                )
                            }.apply {
                                binding.tvReviewPlanDetail.text = WelderexAppStringApi.text2Html(this)
                                fragment.updateStartButton(false)
                                // The button is enabled here first, so that the no-task case below
                                // can disable it again; reversing the order would leave it
                                // enabled.
                                binding.btnReviewHomeStart.isEnabled = true
                            }

                            // Words remain unmastered: the task panel and start button are shown,
                            // and the button text depends on the two totals and on againWords.
                            if (size > masterCount) {
                                binding.btnReviewHomeStart.visibility = View.VISIBLE
                                binding.tvReviewAlldoneHint.visibility = View.GONE
                                binding.llReviewTaskContent.visibility = View.VISIBLE
                                binding.btnReviewHomeShare.visibility = View.GONE

                                // The button text is chosen in this order. With no ready or
                                // delayed words, it reads "no task" and is disabled when no new or
                                // review words are left either, and reads "finish" otherwise. If
                                // ready or delayed words exist, a non-empty againWords gives
                                // "continue", and anything else gives "start".
                                if (remCount == 0) {
                                    if (remainingCount == 0) {
                                        binding.btnReviewHomeStart.text = fragment.getString(R.string.review_plan_no_task)
                                        binding.btnReviewHomeStart.isEnabled = false
                                        fragment.updateStartButton(true)
                                    } else {
                                        binding.btnReviewHomeStart.text = fragment.getString(R.string.review_plan_finish)
                                        fragment.updateStartButton(true)
                                    }
                                } else if (againWords.isNotEmpty()) {
                                    binding.btnReviewHomeStart.text = fragment.getString(R.string.review_plan_continue)
                                } else {
                                    binding.btnReviewHomeStart.text = fragment.getString(R.string.review_plan_start)
                                }
                            } else {
                                // Every word is mastered: the all-done hint and share button
                                // replace the task panel. The start button gets new text and no
                                // icon, but is then hidden.
                                binding.tvReviewAlldoneHint.visibility = View.VISIBLE
                                binding.llReviewTaskContent.visibility = View.GONE
                                binding.btnReviewHomeShare.visibility = View.VISIBLE

                                binding.btnReviewHomeStart.text = fragment.getString(R.string.review_create_btn_new)
                                binding.btnReviewHomeStart.setIconResource(0)

                                binding.btnReviewHomeStart.visibility = View.GONE
                                binding.btnReviewHomeShare.setOnClickListener(
                                    StudyReviewSplitClickListener(fragment, 0)
                                )
                            }

                            // The clear-plan action is attached whenever the book has words,
                            // whichever of the two branches above ran.
                            binding.llReviewPlanClear.setOnClickListener(
                                StudyReviewSplitClickListener(fragment, 1)
                            )
                        }

                        binding.tvReviewTaskNewCount.text =
                            WelderexAppStringApi.text2Html(
                                fragment.getString(
                                    R.string.review_word_number,
                                    newWords.size
                                )
                            )

                        binding.tvReviewTaskReviewCount.text =
                            WelderexAppStringApi.text2Html(
                                fragment.getString(
                                    R.string.review_word_number,
                                    reviewWords.size
                                )
                            )

                        binding.tvReviewTaskRemCount.text =
                            WelderexAppStringApi.text2Html(
                                fragment.getString(
                                    R.string.review_word_number,
                                    remainingCount
                                )
                            )

                        // The legend numbers come from the todayLearnTask lists, not from
                        // allWords.
                        binding.tvReviewLegendCount.text = count.toString()
                        binding.tvReviewLegendLearning.text = learningCount.toString()
                        binding.tvReviewLegendMaster.text = masterCount.toString()
                        binding.tvReviewLegendNormal.text = normalCount.toString()

                        // The chart appears only when the plan category exists; without it, the
                        // chart is hidden by the run block at the end.
                        info.reviewPlanCategory?.also { category ->
                            binding.chartReview.visibility = View.VISIBLE
                            val entries: ArrayList<PieEntry> = ArrayList()
                            // The third slice is the plan size minus mastered and learning words,
                            // floored at 0. For example, a count of 100 with 40 mastered and 70
                            // learning gives -10, so the slice is 0.
                            val other = category.count - masterCount - learningCount
                            entries.add(PieEntry(masterCount.toFloat()))
                            entries.add(PieEntry(learningCount.toFloat()))
                            entries.add(PieEntry((if (other <= 0) 0 else other).toFloat()))

                            val dataSet = PieDataSet(entries, "")
                            dataSet.setDrawIcons(false)
                            dataSet.setSliceSpace(1f)
                            val offset = dataSet.iconsOffset
                            offset.x = 0f
                            offset.y = 40f
                            dataSet.setSelectionShift(1f)

                            // The colours are added in the same order as the entries: mastered,
                            // learning, then the rest.
                            val colors: ArrayList<Int> = ArrayList()
                            colors.add(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.color_review_master
                                )
                            )
                            colors.add(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.color_review_learning
                                )
                            )
                            colors.add(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.color_review_normal
                                )
                            )
                            dataSet.setColors(colors)

                            val pieData = PieData(dataSet)
                            val pct = PercentFormatter()
                            // Each data set gets the percent formatter, so slice labels show
                            // shares of the whole rather than raw counts.
                            for (set in pieData.dataSets) set.valueFormatter = pct

                            binding.chartReview.data = pieData
                            // Clear any highlighted slice
                            val chartReview: PieChart = binding.chartReview
                            // Both the current and the last-highlighted value are cleared, so a
                            // slice selected on older data is not drawn as selected on the new
                            // data.
                            chartReview.highlightValues(null)
                            chartReview.setLastHighlighted(null)
                            chartReview.invalidate()
                            binding.chartReview.invalidate()
                        } ?: run {
                            binding.chartReview.visibility = View.GONE
                        }
                    }

                    // For a dtype containing a hyphen, the part before the first hyphen names a
                    // parent book, e.g. "abc-2" gives "abc". The title then becomes the parent's
                    // title plus its subtitle plus this book's title. A missing parent adds empty
                    // text.
                    if (info.bookInfo?.dtype?.contains("-") == true) {
                        var parentDtype: String? = null
                        info.bookInfo?.dtype?.let {
                            val end = it.indexOf("-")
                            parentDtype = it.substring(0, end)
                        }

                        val parentBook = parentDtype?.let {
                            DBStudyBookApi.getStudyBook(it)
                        }

                        binding.tvReviewTitle.text = (parentBook?.title ?: "") +
                                (parentBook?.subtitle ?: "") +
                                info.bookInfo?.title
                    } else {
                        binding.tvReviewTitle.text = info.bookInfo?.title
                    }

                    binding.llLoading.visibility = View.GONE
                }

                // This transition starts after every type-0 update, even when todayLearnTask was
                // null and nothing changed.
                TransitionManager.beginDelayedTransition(fragment.dataBinding.cvReviewRoot)
            }

            else -> {
                // The value must be a HashMap, or the cast throws. A missing bookId key, or a null
                // entry for it, posts nothing.
                val dataMap = value as HashMap<*, *>
                (dataMap.get(fragment.bookId) as MemorizeUnitInfo?)?.apply {
                    // postValue hands the info to the LiveData on the main thread, so this call
                    // does not require the caller to be on it.
                    fragment.indexViewModel.unitInfo.postValue(this)
                }
            }
        }
    }
}
