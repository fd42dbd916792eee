/*
 * Routes each LiveData change to one of many screens, picked by the integer type given at
 * construction. Each branch casts target to the screen class tied to that type and casts data to
 * the value type that screen expects. A caller must pair each type code with the matching target
 * class and LiveData value type, or the cast throws when a value arrives. Any code not listed,
 * including negatives and anything above 28, falls to the else branch, which treats target as
 * SchoolBookWordsFragment. The observer keeps no state of its own beyond the two constructor
 * fields.
 */
package welderex.callback

import android.os.Bundle
import com.chad.library.adapter.base.entity.MultiItemEntity
import android.view.View
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.auth.ui.ActivateCodeActivity
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.camera.ui.BookScanHistoryActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.module.dict.ui.DetailExplainDetailFragment
import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.exam.fragment.ExamWordDetailFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluClasifyActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV5
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.module.home.ui.MainPadPanesActivity
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.module.lesson.adapter.ExamPhaseSplitListAdapter
import cn.telleto.android.digitize.module.lesson.ui.BookCardBianxiFragment
import cn.telleto.android.digitize.module.lesson.ui.FuluWriteGuideCardFragment
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookWordsFragment
import cn.telleto.android.digitize.module.memorize.vm.BookWordsViewModel
import cn.telleto.android.digitize.module.pad.MenuPadFragment
import cn.telleto.android.digitize.module.reader.adapter.ReadTasksCardPagerAdapter
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTasksDialog
import cn.telleto.android.digitize.module.reader.ui.ReadTrainingActivity
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImagePagesAdapter
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListPadFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowPageActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.ExamPhaseInfo
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import cn.telleto.android.digitize.pojo.SceneImageInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.pojo.WriteGuideEntity
import cn.telleto.android.digitize.repo.database.api.DBReadHistoryApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.widgets.dialog.DialogBihuaWebShow
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.widgets.dialog.DialogUserSurveyWebShow
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welderex.collection.ui.collection.ui.CollectionReviewContentsActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.extension.showContextToast
import com.welderex.lib.ocr.OcrTextCompareActivity
import com.welderex.lib.ocr.adapter.OcrTextCompareAdapter
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

/**
 * target is held as a plain reference for as long as this observer stays registered, and type
 * never changes, so one instance always drives the same branch.
 */
class LiveDataObserver(val target: Any, val type: Int) : Observer<Any?> {
    /**
     * data may be null, but several branches cast it to a non-null type (for example Boolean or
     * Int), and those casts throw when null is delivered.
     */
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> (target as ActivateCodeActivity).run {
                // The loading dialog is dismissed before the event is read, so it closes even when
                // the event content has already been consumed.
                dismissLoadingDialog()
                (data as Event<Pair<Int, String>>).getContentIfNotHandled()?.let { result ->
                    if ((result.first) < 0) {
                        // A negative first value marks failure and the second value is shown as
                        // the message; for example Pair(-1, text) toasts text, while Pair(0, text)
                        // opens the purchase success dialog instead.
                        showToast(result.second)
                    } else {
                        DialogFactory.showPurchaseSuccessDialog(this@run, "2562560")
                    }
                }
            }

            // A null JSON value does nothing, so the view visibility is only updated once real
            // init data exists.
            1 -> (target as AdWebDetailActivity).run {
                (data as JSONObject?)?.let {
                    updateViewVisibility(true, false, false, false)
                    jsInterface?.callJsMethod("loadInitData", it)
                }
            }

            // The observed value is ignored; the change only acts as a trigger to push the
            // fragment's own extraJson to the page.
            2 -> (target as BookCardBianxiFragment).run {
                jsInterface?.onGetBianxiPageDataSuccess(extraJson.toString())
            }

            3 -> (target as BookScanHistoryActivity).run {
                // Throws if the binding has not been created yet or if a null value is posted.
                dataBinding!!.includeToolbarLayout.tvToolbarRight1.setVisible(data as Boolean)
            }

            4 -> (target as CollectionReviewContentsActivity).run {
                // Only the word list is used; the Int in the pair is ignored, and a null list
                // reaches refreshAdapter as null.
                val result = data as Pair<MutableList<DictWord?>?, Int?>
                // The generic list cast is unchecked, so element types are not verified here; the
                // ArrayList wraps a copy of the list.
                refreshAdapter(result.first?.let { ArrayList(it as List<MultiItemEntity>) })
            }

            5 -> (target as CollectionSentenceMainFragment).run {
                // The value is ignored; any change just reconfigures the layout manager.
                configureLayoutManager()
            }

            6 -> (target as CollectionWordMainFragment).run {
                updateLayoutManager()
            }

            7 -> (target as DetailExplainDetailFragment).run {
                // A null value becomes the text "null" through toString and is loaded as the HTML
                // body.
                webView?.loadDataWithBaseURL(null, (data as String?).toString(), "text/html", "UTF-8", null)
            }

            8 -> (target as DialogBihuaWebShow).run {
                val svg = data as Pair<String, String>
                WelderexLogApi.error(tag, "SVG加载：" + wordUwid + svg.first)
                // An empty second value hides the web view; otherwise the view is shown first,
                // then the first and second values are passed to the stroke animation.
                if (svg.second.isEmpty()) {
                    dataBinding.webviewContent.visibility = View.GONE
                } else {
                    dataBinding.webviewContent.visibility = View.VISIBLE
                    strokeAnimInterface?.loadNewSvg(svg.first, 1, svg.second)
                }
            }

            9 -> (target as DialogIndexBookSelect).run {
                // The section key is set before the nodes so the adapter already holds the current
                // bookId when the new data arrives.
                adapter?.sectionKey = bookId
                adapter?.setNewData(data as MutableList<BaseNode>?)
            }

            10 -> (target as DialogPurchase).run {
                (bottomSheetBehavior)?.peekHeight = (data as Int) + ScreenApi.dpToPx(context, 96f)
            }

            11 -> (target as DialogUserSurveyWebShow).run {
                (data as JSONObject?)?.let {
                    // Same init-data handoff as type 1, but without changing any view visibility.
                    jsInterface?.callJsMethod("loadInitData", it)
                }
            }

            12 -> (target as DiscriminationListPadActivity).run {
                val newUwid = data as String?
                (viewModel as FuluStudyViewModel).addStudyRecord(newUwid)
                discriminationWebFragment.run {
                    uwid = newUwid!!
                    // Clearing autoUwid makes the explicitly chosen uwid the one that is loaded.
                    autoUwid = null
                    webViewModel.loadWordDataByUwid(newUwid.toString(), stateViewModel.pageType.toString())
                }
            }

            13 -> (target as ExamStartSplitActivity).run {
                // An empty list has no unfinished phase, so it also marks everything done; a null
                // list or a null element throws.
                val hasUnfinished = (data as MutableList<ExamPhaseInfo?>?)!!.any { !it!!.finished }
                if (!hasUnfinished) {
                    (listAdapter as ExamPhaseSplitListAdapter).apply {
                        // allDone is only ever set to true here, never reset when unfinished
                        // phases appear.
                        allDone = true
                        notifyDataSetChanged()
                    }
                }
            }

            14 -> (target as ExamWordDetailFragment).run {
                (data as ExamQuestionEntity).uwid?.let { (getDataBinding().pronAdapter as PronounceAdapter).text = it }
            }

            15 -> (target as FuluClasifyActivity).run {
                // Nothing happens when the toolbar config has no value or no title holder.
                viewModel.toolbarConfig.value?.title?.set((data as FuluContentInfo).title)
            }

            16 -> (target as FuluWriteGuideCardFragment).run {
                // Only the card at the parent's current index forwards its word key, so off-screen
                // cards do not overwrite it; a null key is sent as an empty string.
                if (position == parentViewModel.currentIndex) {
                    parentViewModel.wordKeyData.postValue(Event((data as WriteGuideEntity).wordKey ?: ""))
                }
            }

            17 -> (target as HomeMainFragmentV5).run {
                val model = HomeModuleMemorizeBean()
                // A fresh bean is built each time; null map entries are dropped, order follows
                // HashMap iteration rather than any key order, and a null map leaves unitInfos
                // null.
                model.unitInfos = (data as HashMap<String, MemorizeUnitInfo?>?)?.values?.filterNotNull()?.toMutableList()
                adapter?.let { columnAdapter ->
                    columnAdapter.memorizeBean = model
                    // Only adapter position 2 is redrawn, so the memorize column is expected to
                    // sit at that position.
                    columnAdapter.notifyItemChanged(2)
                }
            }

            18 -> (target as HomeMainFragmentV6).run {
                val updates = data as HashMap<String, Boolean>
                WelderexLogApi.info(tag, "getSharedViewModel historyWordUpdate " + updates)
                if (updates["home_main_activity"] == true) {
                    this.bindWordHistoryData()
                    // The flag is reset and the same map is posted back, making it a consume-once
                    // signal; the repost re-triggers this observer but finds false, so it does not
                    // loop.
                    updates.put("home_main_activity", false)
                    sharedViewModel?.sharedLiveData?.postValue(updates)
                }
            }

            19 -> (target as MainPadPanesActivity).run {
                (data as Event<Bundle>).getContentIfNotHandled()?.let {
                    (homeNavigationFragment)?.navigateToDetail(R.id.wordPagePadFragment, it)
                }
            }

            20 -> (target as MemorizeSelectionActivity).run {
                columnAdapter?.setNewData(data as MutableList<BaseNode>?)
            }

            21 -> (target as MenuPadFragment).run {
                // An event not yet marked handled resets dailyWordState by posting a new
                // Event(false); this branch does not mark the incoming event handled.
                if (!(data as Event<Boolean>).handled) {
                    (mainViewModel as MainPadHomeViewModel).dailyWordState.postValue(Event(false))
                }
            }

            22 -> (target as OcrTextCompareActivity).run {
                val list = data as MutableList<TranslationChatContentInfo>?
                if (list.isNullOrEmpty()) {
                    showContextToast(getString(com.welderex.lib.welderex_lib_ocr_recognition.R.string.ocr_compare_empty))
                    finish()
                } else {
                    (adapter as OcrTextCompareAdapter).apply {
                        items = list
                        notifyDataSetChanged()
                    }
                }
            }

            23 -> (target as ReadTrainTaskOneFragment).run {
                // A negative value skips the result text entirely; a null value throws.
                if ((data as Int?)!! >= 0) {
                    val isRight = with(viewModel) {
                        val his = historyEntity
                        // A cached history entity is reused; otherwise the database is queried and
                        // the result cached, but a null result leaves the cache empty so the query
                        // repeats on the next change.
                        if (his != null) {
                            his.result == "1"
                        } else {
                            val currentTask = task?.value
                            val entity = if (currentTask != null) {
                                DBReadHistoryApi.queryReadHistory(currentTask.taskIndex, position, source.toString())
                            } else {
                                null
                            }
                            historyEntity = entity
                            entity?.result == "1"
                        }
                    }

                    // The answer may be null, in which case the format string receives null.
                    val answer = (viewModel as ReadTaskOneViewModel).question.value?.answerContentString
                    (viewModel as ReadTaskOneViewModel).resultShowingText.postValue(
                            StringBuilder()
                                    .append(if (isRight) getString(R.string.task_result_right) else getString(R.string.task_result_wrong))
                                    .append(getString(R.string.task_showing_answer_format, answer))
                                    .toString())
                }
            }

            24 -> (target as ReadTrainTasksDialog).run {
                (pagerAdapter as ReadTasksCardPagerAdapter).apply {
                    // The question list is replaced wholesale and every page is redrawn.
                    questions = data as MutableList<ReadMaterialInfo.ReadQuestion?>?
                    notifyDataSetChanged()
                }
            }

            25 -> (target as ReadTrainingActivity).run {
                // The value is ignored; each change reloads the bundled local page from scratch.
                webView?.loadUrl("https://localhost/index.html")
            }

            26 -> (target as ReviewStudyActivity).run {
                // The page label and playback are refreshed after the list so both read the newly
                // set items.
                cardAdapter?.setNewInstance(data as MutableList<DictWord>?)

                binding?.tvReviewShowPage?.text = getString(R.string.card_page, viewModel.progressCount, viewModel.totalWordCount)

                cardAdapter?.apply {
                    // A missing item or uwid turns into the text "null" before being passed to
                    // doPlay.
                    doPlay(0, getItem(viewModel.currentIndex)?.uwid.toString())
                }
            }

            27 -> (target as SceneImageListPadFragment).run {
                // The loading view is hidden only after the nodes have been handed to the adapter.
                adapter.setNewInstance(data as MutableList<BaseNode>?)
                loadingView?.visibility = View.GONE
            }

            28 -> (target as SceneImageShowPageActivity).run {
                // Nodes that are not WordDiscriminationInfo are dropped, so page positions count
                // only those entries; a null list throws.
                val list = (data as MutableList<BaseNode?>?)!!.mapNotNullTo(ArrayList<WordDiscriminationInfo>()) {
                    it as? WordDiscriminationInfo
                }

                val pagesAdapter = pagerAdapter as SceneImagePagesAdapter
                pagesAdapter.items = list
                pagesAdapter.notifyDataSetChanged()

                // index of the page showing the current word, -1 when absent
                val index = list.run {
                    // The loop returns the first match early from run; with pages a, b, c and
                    // wordUwid equal to b's uwid it yields 1.
                    var i = 0
                    forEach {
                        if (it.uwid == wordUwid) {
                            return@run i
                        }
                        i++
                    }
                    -1
                }

                dataBinding!!.viewPager.apply {
                    // Posting defers the action to a later main-thread message, after the adapter
                    // change above has been queued.
                    post(DeferredActionRunnable(this, index, this@run, 3))
                }
            }

            else -> (target as SchoolBookWordsFragment).run {
                // A null bookId skips loading; the observed value itself is never read.
                bookId?.let { (viewModel as BookWordsViewModel).getCurrentUnitWords(it) }
            }
        }
    }
}
