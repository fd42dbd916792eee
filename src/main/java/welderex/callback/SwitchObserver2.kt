/*
 * Receives observer callbacks for several unrelated screens through one class. The constructor
 * fixes a case number, an owner object and a payload. onChanged uses the case number to pick a
 * branch, then casts the owner, the payload and the emitted value to the types that branch
 * expects. Each branch writes results into its owner's view bindings or view-model fields. The
 * branches cover ad page loading, an exam result share page, an offline package download on a book
 * index, a scene image list, a study review dashboard, a review word tab list and a marks toolbar.
 * The casts are unchecked, so each case number must be paired with the matching owner, payload and
 * emitted type; a mismatch fails when a value arrives, not when the observer is built.
 */
package welderex.callback

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityReviewResultBinding
import cn.telleto.android.digitize.databinding.ActivityReviewWordsListBinding
import cn.telleto.android.digitize.databinding.FragmentBookDirectoryBinding
import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.databinding.FragmentDictReviewBinding
import cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.auth.vm.AdDetailViewModel
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5MarksFragment
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsTabAdapter
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity
import cn.telleto.android.digitize.module.lesson.vm.StudyWordsIndexViewModel
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import com.chad.library.adapter.base.entity.node.BaseNode
import cn.telleto.android.digitize.repo.database.api.DBOfflinePackageApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.android.material.tabs.TabLayoutMediator
import com.haibin.calendarview.Calendar
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi

import org.json.JSONObject

/**
 * caseId selects the branch, owner is the object that receives the result, and payload is the
 * extra object that branch needs, usually a view binding. Any caseId outside 0 to 5 falls to the
 * else branch, which treats owner as a BaseToolbarConfig.
 */
class SwitchObserver2(val caseId: Int, val owner: Any, val payload: Any) : Observer<Any?> {
    /**
     * Runs on each emission. A null emission passes only in cases 2 and 3 and the else branch,
     * which cast to nullable types. Case 0 casts to a non-null type and case 4 passes the value to
     * a non-null variable, so both fail on null. Cases 1 and 5 never read the emitted value.
     */
    override fun onChanged(o: Any?) {
        when (caseId) {
            0 -> {
                // Case 0: payload is the page name. A state of 1 counts as success; any other
                // state shows the error visibility flags.
                val activity = owner as AdWebDetailActivity
                val page = payload as String
                val baseRequestBean = o as BaseRequestBean
                if (baseRequestBean.state == 1) {
                    // sdata is parsed as a JSON object only when its string form is non-empty.
                    // Otherwise extraData keeps whatever value it already had, so data from an
                    // earlier emission can remain. A string that is not a JSON object makes the
                    // JSONObject constructor throw JSONException.
                    if (baseRequestBean.sdata?.toString() == null || baseRequestBean.sdata.toString().isEmpty()) {
                    } else (activity.viewModel as AdDetailViewModel).extraData =
                        JSONObject(baseRequestBean.sdata.toString())
                    // For the hongbaopages page, the URL loads only when extraData holds at least
                    // one key; a null or empty object sets the third visibility flag instead.
                    // Every other page loads whatever extraData holds.
                    if ("hongbaopages" == page) {
                        if ((activity.viewModel as AdDetailViewModel).extraData == null || (activity.viewModel as AdDetailViewModel).extraData!!.length() == 0) {
                            activity.updateViewVisibility(false, false, true, false)
                        } else activity.loadUrlPrefixAndPage()
                    } else activity.loadUrlPrefixAndPage()
                } else {
                    // A failed state sets only the second visibility flag.
                    activity.updateViewVisibility(false, true, false, false)
                }
            }
            1 -> {
                // Case 1 fills the result card entirely from the activity's view model, so the
                // emission only signals that the data is ready.
                val activity = owner as ExamResultShareActivity
                val binding = payload as LayoutReviewResultContentBdBinding
                val themeColorRes = activity.themeColorRes
                val bookType = activity.viewModel.bookEntity.bookType
                val resultContent = (activity.dataBinding as ActivityReviewResultBinding).includeResultContent
                if (bookType == 2) {
                    resultContent.llReviewQuestionResult.visibility = View.GONE
                    resultContent.llReviewPercentConetnt.visibility = View.GONE
                } else {
                    resultContent.llReviewQuestionResult.visibility = View.GONE
                    resultContent.llReviewPercentConetnt.visibility = View.GONE
                }
                // Gives the share of phase stars over main tasks as a percentage. For example, 7
                // stars over 10 tasks gives 70.0, which shows as 70 after toInt truncation. Float
                // division by a mainTaskCount of 0 does not throw: 0/0 gives NaN, which toInt
                // turns into 0.
                val rpc =
                    (activity.viewModel.phaseStarCount.toFloat() / activity.viewModel.mainTaskCount.toFloat() * 100)
                val year: Int = binding.calendarView.curYear
                val month: Int = binding.calendarView.curMonth
                val day = binding.calendarView.curDay
                // Each learned day is keyed by the string form of a scheme calendar built with the
                // normal color, while the stored value carries the theme color.
                val map: MutableMap<String, Calendar> = HashMap()
                val learnedDays = activity.viewModel.zeroTimes.orEmpty()
                for (learnDay in learnedDays) {
                    map[ExamResultShareActivity.getSchemeCalendar(activity.normalColorRes, learnDay)
                        .toString()] = ExamResultShareActivity.getSchemeCalendar(
                        ContextCompat.getColor(activity, themeColorRes), learnDay
                    )
                }
                // The current day is put into the map last, so it replaces any learned-day entry
                // that has the same key.
                val currentDay = Calendar()
                currentDay.year = year
                currentDay.month = month
                currentDay.day = day
                currentDay.schemeColor = themeColorRes
                val currentDayKey = currentDay.toString()
                val currentColor = ContextCompat.getColor(activity, themeColorRes)
                val currentDayScheme = Calendar()
                currentDayScheme.year = year
                currentDayScheme.month = month
                currentDayScheme.day = day
                currentDayScheme.schemeColor = currentColor
                map[currentDayKey] = currentDayScheme
                // tr goes to the today counter, rs to the right counter, rt to the words counter
                // and rd to the days counter; rpc goes to the percent counter.
                val tr = activity.viewModel.mainTaskCount
                val rs = activity.viewModel.phaseStarCount
                val rt = activity.viewModel.extraTaskCount
                val rd = activity.viewModel.totalWordCount
                val bind_reviewtoday = resultContent.tvReviewTodayCount
                val bind_revieww = resultContent.tvReviewRightCount
                val bind_reviewp = resultContent.tvReviewPercentCount
                val bind_reviewn = resultContent.tvReviewWordsCount
                val bind_reviewd = resultContent.tvReviewDaysCount
                bind_reviewtoday.text = tr.toString()
                bind_revieww.text = rs.toString()
                bind_reviewp.text = rpc.toInt().toString()
                bind_reviewn.text = rt.toString()
                bind_reviewd.text = rd.toString()
                // The map is handed to the calendar in one call, only after every entry has been
                // added.
                binding.calendarView.setSchemeDate(map)
                val date = LocalTimeUtil.formatTime(System.currentTimeMillis(), "yyyy年MM月")
                val bookTitle = activity.viewModel.bookEntity.title
                // Falls back to the category child's title when the book has no title.
                val resultTitle = (bookTitle ?: activity.viewModel.categoryChildBean.title).toString()
                resultContent.tvResultTitle.text = resultTitle
                resultContent.tvReviewLocalTime.text = date
                val rBtmBars = (activity.dataBinding as ActivityReviewResultBinding).llBottomBtns
                // The bottom buttons are shown only after the content has been filled.
                rBtmBars.visibility = View.VISIBLE
            }
            2 -> {
                // Case 2 takes the offline package list. Only the first package whose name
                // contains "image" is handled, because every path inside that branch returns.
                val fragment = owner as NativeBookIndexFragment
                val binding = payload as FragmentBookDirectoryBinding
                val offline = o as List<OffLinePackageInfo>?
                if (offline.isNullOrEmpty()) {
                    WelderexAppUiApi.showToast(com.welderex.module.media.R.string.error_no_network)
                    binding.llDownloadShow.visibility = View.GONE
                    return
                }
                for (info in offline) {
                    val packagename = info.packagename
                    if (packagename != null && packagename.contains("image")) {
                        fragment.packageInfo = info
                        // A package already recorded in the database hides both the download
                        // prompt and the progress, and returns before any download starts.
                        if (DBOfflinePackageApi.hasPackageFile(info.packagename.toString())) {
                            binding.llDownloadShow.visibility = View.GONE
                            binding.llDownloadProgress.visibility = View.GONE
                            return
                        }
                        // A file already under the download folder also hides the prompt. Unlike
                        // the database check above, this branch does not return, so the download
                        // call below still runs.
                        if (FileStorageApi.exists2(FileStorageApi.getFilePath(fragment.context, "download/") + fragment.packageInfo?.packagename)) {
                            binding.llDownloadShow.visibility = View.GONE
                            binding.llDownloadProgress.visibility = View.GONE
                        } else {
                            // Resets the progress to zero and shows the package size. The size is
                            // multiplied by 1024 before formatting, so a size of 2048 reaches
                            // formatSize as 2097152. The !! calls throw if packageInfo or its size
                            // is null.
                            binding.btnDownload.progress = 0f
                            binding.tvOfflineDownloadProgress.text = WelderexAppStringApi.text2Html(
                                fragment.getString(R.string.has_download_progress_show, "0%"))
                            binding.tvOfflineSize.text = WelderexAppStringApi.text2Html(
                                fragment.getString(R.string.paper_book_size,
                                    FileStorageApi.formatSize(fragment.packageInfo!!.size!!.toLong() * 1024)))
                        }
                        // The fragment itself is passed as the download target, and the package's
                        // word is passed as the last argument.
                        fragment.downloadViewModel.startCdnDirectDownload(
                            fragment.requireContext(),
                            info.packagename.toString(),
                            info.durl.toString(),
                            fragment,
                            fragment.getString(R.string.ciku_downing),
                            fragment.packageInfo?.word.toString()
                        )
                        return
                    }
                }
            }
            3 -> {
                // Case 3 gives the node list to the adapter as a new instance, shows the index
                // scroller, and hides the loading view when the fragment has one.
                val fragment = owner as SceneImageListFragment
                val binding = payload as FragmentDictIndexBinding
                val segList = o as MutableList<BaseNode>?
                fragment.adapter.setNewInstance(segList)
                binding.qibIndexScroller.visibility = View.VISIBLE
                if (fragment.loadingView != null) fragment.loadingView!!.visibility =
                    View.GONE
            }
            4 -> {
                // Case 4 builds the review dashboard from a MemorizeUnitInfo. When todayLearnTask
                // is null, nothing changes except the delayed transition at the end.
                val fragment = owner as StudyReviewFragment
                val binding = payload as FragmentDictReviewBinding
                val info = o as MemorizeUnitInfo
                val todayLearnTask = info.todayLearnTask
                if (todayLearnTask != null) {
                    val bind = fragment.dataBinding as FragmentDictReviewBinding
                    bind.llReviewEmptyContent.visibility = View.GONE
                    bind.llReviewMainContent.visibility = View.VISIBLE
                    // todayLearnTask is read at indices 0 to 5 and 7 to 9, so it must hold at
                    // least ten lists; index 6 is never read.
                    val learned = todayLearnTask[0]
                    val mastered = todayLearnTask[1]
                    val rems = todayLearnTask[3]
                    val oldr = todayLearnTask[2]
                    val recall = todayLearnTask[4]
                    val incs = todayLearnTask[7]
                    val decs = todayLearnTask[8]
                    val deps = todayLearnTask[9]
                    val newin = todayLearnTask[5]
                    val countMastered = mastered.size
                    val countLearned = learned.size
                    val countRems = rems.size
                    // newr counts the words in lists 7 and 8, and newable counts those in lists 4
                    // and 5; together they choose the start button text below.
                    val newr = incs.size + decs.size
                    val newable = recall.size + newin.size
                    // countNotLearn is the size of list 2; it goes to the normal legend.
                    val countNotLearn = oldr.size

                    binding.reviewTableUnits.text = info.reviewPlanCategory?.title
                    info.bookInfo?.let {
                        // Book type 0 shows the teaching material card and the order text; any
                        // other type shows the plan list instead. Nothing here changes when
                        // bookInfo is null.
                        if (it.bookType == 0) {
                            binding.tvReviewPlanList.visibility = View.GONE
                            binding.tvReviewTeachingMaterialList.visibility = View.VISIBLE
                            binding.cvTeachingMaterial.visibility = View.VISIBLE
                            val order = info.reviewPlanCategory?.order
                            // Order codes 501 to 504 select the book, A to Z, Z to A and random
                            // strings. Any other code, including null, falls back to the book
                            // order string.
                            val orderStrRes = if (order == 501) {
                                fragment.getString(R.string.plan_order_book)
                            } else if (order == 502) {
                                fragment.getString(R.string.plan_order_atoz)
                            } else if (order == 503) {
                                fragment.getString(R.string.plan_order_ztoa)
                            } else if (order == 504) {
                                fragment.getString(R.string.plan_order_random)
                            } else {
                                fragment.getString(R.string.plan_order_book)
                            }
                            binding.reviewTableOrder.text = orderStrRes
                        } else {
                            binding.tvReviewPlanList.visibility = View.VISIBLE
                            binding.tvReviewTeachingMaterialList.visibility = View.GONE
                            binding.cvTeachingMaterial.visibility = View.GONE
                        }
                    }

                    val countLearnedUnits = info.learnedDaysCount
                    // Days still to learn are the total days minus the learned days; for example,
                    // 30 total and 12 learned gives 18.
                    val countTodayUnits: Int = (info.learnedDaysAll) - countLearnedUnits
                    // A non-empty list 9 switches the start text from start to continue.
                    val learnTaskDoneCount = deps.size
                    // This whole block runs only when allWords is non-null; units is its size.
                    info.allWords?.size?.let { units ->
                        val planCategory = info.reviewPlanCategory
                        val wordCount = info.bookInfo?.wordCount ?: 0
                        // A missing book type defaults to 1, which takes the word_count branch.
                        val bookType = info.bookInfo?.bookType ?: 1
                        // This binding is the fragment's own and shadows the payload binding for
                        // the rest of the block.
                        val binding = fragment.dataBinding as FragmentDictReviewBinding
                        if (bookType == 0) {
                            binding.tvPlanCount.text = WelderexAppStringApi.text2Html(
                                fragment.getString(R.string.review_plan_count, units, wordCount))
                        } else {
                            binding.tvPlanCount.text = WelderexAppStringApi.text2Html(
                                fragment.getString(R.string.word_count, planCategory?.count))
                        }
                        // When there are zero words, the detail text, button and share listener
                        // are left as they were, but the statistics panel below is still filled.
                        if (units != 0) {
                            // The pending text is used only when not every word is mastered and
                            // days remain. For example, 100 words, 40 mastered and 18 days left
                            // picks review_plan_detail_text; with 0 days left it picks
                            // review_plan_detail_done.
                            val detail = if (units != countMastered && countTodayUnits > 0) {
                                fragment.getString(R.string.review_plan_detail_text, countLearnedUnits,
                                    countTodayUnits)
                            } else {
                                fragment.getString(R.string.review_plan_detail_done,
                                    countLearnedUnits)
                            }
                            binding.tvReviewPlanDetail.text = WelderexAppStringApi.text2Html(detail)
                            // Calling updateStartButton(false) and enabling the button resets
                            // state left by an earlier emission before the branches below set it
                            // again.
                            fragment.updateStartButton(false)
                            binding.btnReviewHomeStart.isEnabled = true
                            // When more words exist than are mastered, work remains: the start
                            // button and task panel are shown and the share button is hidden.
                            if (units > countMastered) {
                                binding.btnReviewHomeStart.visibility = View.VISIBLE
                                binding.tvReviewAlldoneHint.visibility = View.GONE
                                binding.llReviewTaskContent.visibility = View.VISIBLE
                                binding.btnReviewHomeShare.visibility = View.GONE
                                // When lists 7 and 8 are empty, the button reads no-task and is
                                // disabled if lists 4 and 5 are also empty; otherwise it reads
                                // finish. Both paths call updateStartButton(true).
                                if (newr == 0) {
                                    if (newable == 0) {
                                        binding.btnReviewHomeStart.text = fragment.getString(R.string.review_plan_no_task)
                                        binding.btnReviewHomeStart.isEnabled = false
                                        fragment.updateStartButton(true)
                                    } else {
                                        binding.btnReviewHomeStart.text = fragment.getString(R.string.review_plan_finish)
                                        fragment.updateStartButton(true)
                                    }
                                } else {
                                    if (learnTaskDoneCount > 0) {
                                        binding.btnReviewHomeStart.text = fragment.getString(R.string.review_plan_continue)
                                    } else {
                                        binding.btnReviewHomeStart.text = fragment.getString(R.string.review_plan_start)
                                    }
                                }
                            } else {
                                // When every word is mastered, the done hint and share button
                                // replace the task panel and start button.
                                binding.tvReviewAlldoneHint.visibility = View.VISIBLE
                                binding.llReviewTaskContent.visibility = View.GONE
                                binding.btnReviewHomeShare.visibility = View.VISIBLE
                                binding.btnReviewHomeStart.text = fragment.getString(R.string.review_create_btn_new)
                                // An icon resource of 0 removes the button's icon.
                                binding.btnReviewHomeStart.setIconResource(0)
                                binding.btnReviewHomeStart.visibility = View.GONE
                            }
                            // The share listener is attached in both outcomes, but the share
                            // button is visible only when every word is mastered.
                            binding.btnReviewHomeShare.setOnClickListener(StudyReviewClickListener(fragment, 0))
                        }
                        // statistic panel
                        binding.tvReviewTaskNewCount.text = WelderexAppStringApi.text2Html(
                            fragment.getString(R.string.review_word_number, recall.size))
                        // The review-count label shows the size of list 5, and the remaining label
                        // shows newable, the sum of lists 4 and 5.
                        binding.tvReviewTaskReviewCount.text = WelderexAppStringApi.text2Html(
                            fragment.getString(R.string.review_word_number, newin.size))
                        binding.tvReviewTaskRemCount.text = WelderexAppStringApi.text2Html(
                            fragment.getString(R.string.review_word_number, newable))
                        binding.tvReviewLegendCount.text = countLearned.toString()
                        binding.tvReviewLegendLearning.text = countRems.toString()
                        binding.tvReviewLegendMaster.text = countMastered.toString()
                        binding.tvReviewLegendNormal.text = countNotLearn.toString()
                        val category = info.reviewPlanCategory
                        // Without a plan category, the pie chart is hidden.
                        if (category == null) {
                            (fragment.dataBinding as FragmentDictReviewBinding).chartReview.visibility = View.GONE
                        } else {
                            (fragment.dataBinding as FragmentDictReviewBinding).chartReview.visibility = View.VISIBLE
                            val entries = ArrayList<PieEntry>()
                            // The slices are mastered, learning, and the rest of the category
                            // count. For example, a count of 100 with 40 mastered and 25 learning
                            // gives 35. A negative remainder is drawn as 0.
                            val learnCount = category.count - countMastered - countRems
                            entries.add(PieEntry(countMastered.toFloat()))
                            entries.add(PieEntry(countRems.toFloat()))
                            entries.add(PieEntry(if (learnCount > 0) learnCount.toFloat() else 0f))
                            val ds = PieDataSet(entries, "")
                            ds.setDrawIcons(false)
                            ds.setSliceSpace(1f)
                            // The offset is set on the object returned by iconsOffset.
                            val offset = ds.iconsOffset
                            offset.x = 0f
                            offset.y = 40f
                            ds.setSelectionShift(1f)
                            // The colors are added in slice order: master, learning, normal.
                            val colors = ArrayList<Int>()
                            colors.add(ContextCompat.getColor(fragment.requireContext(), R.color.color_review_master))
                            colors.add(ContextCompat.getColor(fragment.requireContext(), R.color.color_review_learning))
                            colors.add(ContextCompat.getColor(fragment.requireContext(), R.color.color_review_normal))
                            ds.setColors(colors)
                            val data = PieData(ds)
                            val formatter = PercentFormatter()
                            // PercentFormatter is applied to every data set in the pie data.
                            for (dataSet in data.dataSets) {
                                dataSet.setValueFormatter(formatter)
                            }
                            (fragment.dataBinding as FragmentDictReviewBinding).chartReview.data = data
                            val chartReview = (fragment.dataBinding as FragmentDictReviewBinding).chartReview
                            // Clearing highlights before invalidating drops any selection left
                            // over from earlier data.
                            chartReview.highlightValues(null)
                            chartReview.setLastHighlighted(null)
                            chartReview.invalidate()
                            (fragment.dataBinding as FragmentDictReviewBinding).chartReview.invalidate()
                        }
                    }
                    // A dtype containing a dash names a study book by the part before the first
                    // dash; for example, "abc-2" looks up "abc". That book's title and subtitle
                    // are placed before the book title.
                    val dtype = info.bookInfo?.dtype
                    if (info.bookInfo != null && dtype != null && dtype.contains("-")) {
                        val dseq = info.bookInfo?.dtype
                        val passBook = if (info.bookInfo != null && dseq != null) dseq.substring(0, dseq.indexOf("-")) else null
                        val studyBook = if (passBook != null) DBStudyBookApi.getStudyBook(passBook) else null
                        binding.tvReviewTitle.text = (
                                (studyBook?.title ?: "") + ""
                                        + (if (studyBook != null) (if (studyBook.subtitle != null) studyBook.subtitle else "") else "")) + "" + (if (info.bookInfo != null) info.bookInfo?.title else null)
                    } else {
                        // Without a dash, only the book title is shown.
                        binding.tvReviewTitle.text = (if (info.bookInfo != null) info.bookInfo?.title else null)
                    }
                    // The loading view is hidden only when todayLearnTask was non-null.
                    binding.llLoading.visibility = View.GONE
                }
                // Runs on every emission, even when todayLearnTask is null, so layout changes
                // under cvReviewRoot in the next frame are animated.
                TransitionManager.beginDelayedTransition(binding.cvReviewRoot)
            }
            5 -> {
                // Case 5 rebuilds the tab adapter, attaches the tab titles and then selects a
                // page; the emitted value is unused.
                val activity = owner as StudyWordsIndexActivity
                val binding = payload as ActivityReviewWordsListBinding
                // A new adapter is created on each emission and set on the pager. The
                // TabLayoutMediator attach below needs the pager to have an adapter already, so
                // this order must be kept.
                activity.tabAdapter = ReviewWordsTabAdapter(activity, activity.sourceKey.toString(), activity.tabNames as Array<String>?)
                (activity.dataBinding as ActivityReviewWordsListBinding).wordsViewPager.adapter = activity.tabAdapter
                // Tab数据绑定
                TabLayoutMediator(
                    (activity.dataBinding as ActivityReviewWordsListBinding).tabReviewWords,
                    (activity.dataBinding as ActivityReviewWordsListBinding).wordsViewPager,
                    { tab, position -> tab.text = activity.tabNames?.get(position) }
                ).attach()
                binding.llProgressContent.visibility = View.GONE
                // TAB_TODAY is switched to TAB_ALL before the page is chosen, so the page index
                // set below is the ordinal of a mode other than TAB_TODAY.
                if (activity.tabMode == StudyWordsIndexActivity.Companion.TAB_MODE.TAB_TODAY) {
                    activity.tabMode = StudyWordsIndexActivity.Companion.TAB_MODE.TAB_ALL
                }
                (activity.dataBinding as ActivityReviewWordsListBinding).wordsViewPager.currentItem = activity.tabMode.ordinal
                // The title combines the source name with the size of uwids; when uwids is null,
                // null is passed into the format string.
                binding.includeToolbarLayout.tvToolbarTitle.text = activity.getString(R.string.review_title_count,
                    activity.sourceName, (activity.viewModel as StudyWordsIndexViewModel).uwids?.size)
            }
            else -> {
                // The else branch: owner is a toolbar config and payload is a marks fragment. The
                // clear-all text is set only when the emitted list has items; otherwise it is set
                // to null.
                val toolbarConfig = owner as BaseToolbarConfig
                val binding = payload as WordIndexV5MarksFragment
                val packages = o as List<*>?
                if (!packages.isNullOrEmpty()) {
                    toolbarConfig.textBtnOne = binding.getString(R.string.clear_all)
                } else toolbarConfig.textBtnOne = null
                // Putting the config back on marksToolbarConfig publishes the updated button text.
                binding.viewModel.marksToolbarConfig.value = toolbarConfig
            }
        }
    }
}
