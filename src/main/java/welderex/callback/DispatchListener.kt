/*
 * Routes many kinds of framework callbacks through one class: each interface method casts the
 * shared target to the type that callback needs, and the item-click, completer and tab callbacks
 * also branch on kind. Item clicks cover search-tab category rows, two index screens with linked
 * left and right lists, suggestion rows, voice results and word pages. The remaining interface
 * methods ignore kind and pass target straight to a static helper. Nothing is stored besides the
 * two constructor values. Each kind must be paired with a target of the matching type, because
 * every cast is unchecked and a mismatch throws ClassCastException when the callback fires.
 */
package welderex.callback

import android.os.Bundle
import android.view.View

import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.VideoCapture
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.compose.foundation.text2.SecureTextFieldController
import androidx.compose.foundation.text2.input.CodepointTransformation
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.os.bundleOf
import androidx.core.os.CancellationSignal
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.fragment.findNavController

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dict.ui.SuggestV5ListFragment
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.index.ui.ShufaListActivity
import cn.telleto.android.digitize.module.index.ui.VocabularyListActivity
import cn.telleto.android.digitize.module.index.vm.DictIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.DictIndexHeaderInfo
import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.pojo.Suggestion
import cn.telleto.android.digitize.pojo.WordExtraInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.network.embedded.m9
import com.huawei.hms.network.embedded.z8

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicReference

import kotlin.text.StringsKt

import okhttp3.EventListener

import org.apache.commons.lang3.reflect.TypeUtils
import org.apache.commons.lang3.reflect.Typed

// One callback object for many places; [kind] picks the behaviour and [target] is what it works on.
class DispatchListener(val target: Any?, val kind: Int) : OnItemClickListener, CodepointTransformation, CancellationSignal.OnCancelListener, TabLayoutMediator.TabConfigurationStrategy, Interpolator, Typed<Any>, EventListener.Factory, CallbackToFutureAdapter.Resolver<Any?>, m9.b_2 {
    /**
     * Kind is not consulted here; the target and both arguments go unchanged to
     * SecureTextFieldController.a, whose result is returned.
     */
    override fun transform(codepoint: Int, index: Int): Int = SecureTextFieldController.a(target as SecureTextFieldController, codepoint, index)
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Kinds 0, 2, 5, 11 and 12 have their own branches. Any other value falls to the last
        // branch, which treats target as a WordPageFragment.
        when (kind) {
            0 -> {
                val fragment = target as SearchEnglishTabFragment
                val childNode = fragment.memorizeAdapter?.getItem(position)
                // Rows that are not StudyCategoryChildBean, such as section headers, and positions
                // with no item are ignored.
                if (childNode != null && childNode is StudyCategoryChildBean) {
                    val child = childNode as StudyCategoryChildBean
                    // A viewType 102 row toggles the child list of its section instead of
                    // selecting a book.
                    if (child.viewType == 102) {
                        // With no adapter or no parent found, nothing is done.
                        val parentNodePosition: Int = fragment.memorizeAdapter?.findParentNode(childNode) ?: -1
                        if (parentNodePosition < 0) return
                        val parentNode = fragment.memorizeAdapter?.getItem(parentNodePosition)
                        val parentSectionNode = parentNode as StudyCategorySectionBean
                        // The section is collapsed before its node is replaced so the old children
                        // leave the flat list. The final expand then inserts the new child list
                        // under the same position.
                        fragment.memorizeAdapter?.collapse(parentNodePosition, false, true)
                        // An expanded row swaps in createCategoryWithMore(3) and any other row
                        // swaps in showAllChild(), so each click flips the section between the two
                        // lists.
                        if (child.expanded) {
                            fragment.memorizeAdapter?.setData(parentNodePosition, parentSectionNode.createCategoryWithMore(3))
                        } else {
                            fragment.memorizeAdapter?.setData(parentNodePosition, parentSectionNode.showAllChild())
                        }
                        fragment.memorizeAdapter?.expand(parentNodePosition)
                    } else {
                        val indexSelectionData = child.bookInfo?.list
                        // A book with a non-empty sub-list opens a dialog to pick from it.
                        // Otherwise the book is applied directly as the current index.
                        if (indexSelectionData != null && indexSelectionData.isNotEmpty()) {
                            val bookInfo = child.bookInfo
                            if (bookInfo != null) fragment.showSublistSelectionDialog(bookInfo)
                        } else {
                            // The index setting is updated before it is saved and before the list
                            // reloads. binding!! throws if the view has already been destroyed.
                            fragment.indexSetting?.indexKey = child.bookInfo?.bookId
                            fragment.indexSetting?.indexname = child.bookInfo?.title

                            fragment.binding!!.includeDropPop.tvIndexShowingTitle.text = fragment.getString(R.string.index_title_prefix, fragment.indexSetting?.indexname)
                            // The title is shown as plain text and no longer reacts to clicks.
                            fragment.binding!!.includeDropPop.tvIndexShowingTitle.setOnClickListener(null)

                            fragment.indexSetting?.let { fragment.searchViewModel.saveIndexSetting(it) }
                            fragment.wordsIndexFragment?.reloadList()
                            fragment.binding!!.tabLayout.getTitleView().text = child.bookInfo?.title
                            fragment.memorizeAdapter?.selectedBookId = child.bookInfo?.bookId
                            fragment.hideDropdownPanel()

                            fragment.binding!!.includeDropPop.ivIndexSelectionSecondry.visibility = View.GONE

                        }
                    }
                }
            }

            2 -> {
                // The clicked row in the left list becomes the only selected body item, and the
                // matching section of the right list is expanded and scrolled to the top.
                val activity = target as ShufaListActivity
                with(activity) {
                    LogHelper.logWithIndex("leftAdapter onItemClick: ", position, WelderexLogApi, tag)
                    val rootItemTop = leftAdapter!!.getItem(position) as BaseNode
                    if (rootItemTop is DictIndexBodyInfo) {
                        val mRootItemTop = rootItemTop as DictIndexBodyInfo
                        // This first pass clears every selected body item in the whole left list
                        // and redraws each row it changes.
                        leftAdapter!!.data.indices.forEach {
                            val temp = leftAdapter!!.getData()[it]
                            if (temp is BaseNode && temp is DictIndexBodyInfo && temp.selected) {
                                temp.selected = false
                                leftAdapter!!.notifyItemChanged(it)
                            }
                        }

                        // Scroll listeners are removed while the right list is expanded and
                        // scrolled in code, and are added back at the end of this branch.
                        binding!!.wordIntroList.clearOnScrollListeners()
                        for (headerIndex in rightAdapter!!.data.indices) {
                            val headerNode = rightAdapter!!.getData()[headerIndex]
                            if (headerNode is BaseNode && headerNode is DictIndexHeaderInfo) {
                                val headerHead = headerNode as DictIndexHeaderInfo
                                // Only the first header for which StringsKt.t(header title, body
                                // title, false) holds is expanded and scrolled to offset 0, and
                                // the loop then stops.
                                if (StringsKt.t(headerHead.title, mRootItemTop.title, false)) {
                                    rightAdapter!!.expand(headerIndex)
                                    rightLayoutManager!!.scrollToPositionWithOffset(headerIndex, 0)
                                    break
                                }
                            }
                        }

                        // The children are taken to sit directly after their header. For a header
                        // at row 4, child index 2 is row 4 + 2 + 1 = 7. The bounds check skips any
                        // row outside the adapter.
                        val rootPosition = leftAdapter!!.findParentNode(mRootItemTop)
                        if (rootPosition >= 0 && rootPosition < leftAdapter!!.itemCount) {
                            val headerNode = leftAdapter!!.getItem(rootPosition) as DictIndexHeaderInfo
                            val children = headerNode.subItems
                            children?.forEachIndexed { index, child ->
                                if ((child as DictIndexBodyInfo).selected) {
                                    child.selected = false
                                    if (rootPosition + index + 1 >= 0 && rootPosition + index + 1 < leftAdapter!!.itemCount)
                                        leftAdapter?.notifyItemChanged(rootPosition + index + 1)
                                }
                            }
                            mRootItemTop.selected = true
                            // For position 0 the row after the header is redrawn and the header is
                            // scrolled to. Otherwise the clicked row is redrawn and scrolled to
                            // offset 0.
                            if (position > 0) {
                                leftAdapter?.notifyItemChanged(position)
                                leftLayoutManager?.scrollToPositionWithOffset(position, 0)
                            } else {
                                leftAdapter?.notifyItemChanged(rootPosition + 1)
                                leftLayoutManager?.scrollToPositionWithOffset(rootPosition, 0)
                            }
                        }
                        binding!!.wordIntroList.addOnScrollListener(scrollListener)
                    }
                }
            }

            5 -> {
                val fragment = target as SuggestV5ListFragment
                // A missing item or missing insideData leaves pword null, which is handled like an
                // empty pword.
                val suggestion = fragment.suggestListAdapter.getItem(position) as Suggestion?
                val pword = if (suggestion != null && suggestion.insideData != null) suggestion.insideData!!.pword else null
                if (pword == null || pword.length == 0) {
                    // Type 3 suggestions open the word detail with the current search text. Other
                    // types hide the keyboard and navigate with arg_uwid, which may be null.
                    if (suggestion != null && suggestion.type == 3) {
                        fragment.openWordDetail(suggestion.insideData?.uwid, fragment.searchText.toString())
                    } else {
                        val uwid = if (suggestion != null && suggestion.insideData != null)
                            suggestion.insideData!!.uwid
                        else
                            null
                        WelderexAppKeyboardApi.Companion.hideKeyboard(fragment.getActivity()?.getWindow()?.getCurrentFocus())
                        val args: Bundle = bundleOf(Pair("arg_uwid", uwid))
                        fragment.findNavController().navigateSafely(R.id.action_suggestionV5Fragment_to_wordDetailV5Fragment, args, null, 12)
                    }
                } else {
                    val parentId = if (suggestion != null && suggestion.insideData != null) suggestion.insideData!!.parentID else null
                    // A non-empty pword opens the parent entry instead. key.toString() turns a
                    // null key into the text "null".
                    fragment.openWordDetail(parentId, suggestion?.insideData?.key.toString())
                }
            }

            11 -> {
                // Follows the same flow as kind 2 for VocabularyListActivity, except that the
                // scroll listener added back at the end is itemChildClickListener.
                val activity = target as VocabularyListActivity
                with(activity) {
                    LogHelper.logWithIndex("leftAdapter onItemClick: ", position, WelderexLogApi, tag)
                    val rootItemTop = leftAdapter!!.getItem(position) as BaseNode
                    if (rootItemTop is DictIndexBodyInfo) {
                        val mRootItemTop = rootItemTop as DictIndexBodyInfo
                        leftAdapter!!.data.indices.forEach {
                            val temp = leftAdapter!!.getData()[it]
                            if (temp is BaseNode && temp is DictIndexBodyInfo && temp.selected) {
                                temp.selected = false
                                leftAdapter!!.notifyItemChanged(it)
                            }
                        }

                        binding!!.wordIntroList.clearOnScrollListeners()
                        for (headerIndex in rightAdapter!!.data.indices) {
                            val headerNode = rightAdapter!!.getData()[headerIndex]
                            if (headerNode is BaseNode && headerNode is DictIndexHeaderInfo) {
                                val headerHead = headerNode as DictIndexHeaderInfo
                                if (StringsKt.t(headerHead.title, mRootItemTop.title, false)) {
                                    rightAdapter!!.expand(headerIndex)
                                    rightLayoutManager!!.scrollToPositionWithOffset(headerIndex, 0)
                                    break
                                }
                            }
                        }

                        val rootPosition = leftAdapter!!.findParentNode(mRootItemTop)
                        if (rootPosition >= 0 && rootPosition < leftAdapter!!.itemCount) {
                            val node = leftAdapter!!.getItem(rootPosition) as DictIndexHeaderInfo
                            // Children that are not DictIndexBodyInfo are dropped before indexing,
                            // so index counts body items only.
                            val rightItems = node.childList?.mapNotNull { it as? DictIndexBodyInfo }
                            rightItems?.forEachIndexed { index, item ->
                                if (item.selected) {
                                    item.selected = false
                                    if (rootPosition + index + 1 >= 0 && rootPosition + index + 1 < leftAdapter!!.itemCount)
                                        leftAdapter?.notifyItemChanged(rootPosition + index + 1)
                                }
                            }
                            mRootItemTop.selected = true
                            if (position > 0) {
                                leftAdapter?.notifyItemChanged(position)
                                leftLayoutManager?.scrollToPositionWithOffset(position, 0)
                            } else {
                                leftAdapter?.notifyItemChanged(rootPosition + 1)
                                leftLayoutManager?.scrollToPositionWithOffset(rootPosition, 0)
                            }
                        }
                        binding!!.wordIntroList.addOnScrollListener(itemChildClickListener)
                    }
                }
            }

            12 -> {
                val fragment = target as VoiceInputFragment
                // A null item is ignored. For "zh_cn" the text is passed on as it is, and for any
                // other language a space is put in front, so "hello" arrives as " hello".
                adapter.getItem(position)?.let {
                    fragment.inputCallback?.onVoiceResult((if (fragment.language == "zh_cn") "" else " ") + it)
                }
            }

            else -> {
                val fragment = target as WordPageFragment
                // Only String items are used, and they are taken as a uwid. A MainPadActivity host
                // receives it as WordExtraInfo and a WordPagesActivity host searches by it. Any
                // other host, or any non-String item, does nothing.
                val item = adapter.getItem(position)
                (item as? String)?.let { uwid ->
                    val info = WordExtraInfo(uwid)
                    (if (fragment.activity is MainPadActivity) fragment.activity as? MainPadActivity else fragment.activity as? WordPagesActivity)?.let {
                        if (it is MainPadActivity) it.sendWordExtraInfo(info) else (it as? WordPagesActivity)?.searchByUwid(uwid)
                    }
                }
            }
        }
    }
    override fun onCancel() {
        // Kind is ignored; the target is passed as a SpecialEffectsController.Operation.
        SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)
    }
    /**
     * Kind 9 expects an AtomicReference, kind 13 expects a WaitForRepeatingRequestStart, and every
     * other kind expects a YuvToJpegProcessor. As CallbackToFutureAdapter requires, the returned
     * value serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        9 -> VideoCapture.b(target as AtomicReference<*>, completer)
        13 -> WaitForRepeatingRequestStart.b(target as WaitForRepeatingRequestStart, completer)
        else -> YuvToJpegProcessor.a(target as YuvToJpegProcessor, completer)
    }
    /**
     * Kind is ignored; the target and the incoming call are both passed to m9.a, whose result is
     * returned.
     */
    override fun create(call: z8): m9 = m9.a(target as m9, call)
    /**
     * The target must be a String. It goes with the progress value to Transition.d, whose result
     * is the interpolated value.
     */
    override fun getInterpolation(p0: Float): Float = Transition.d(target as String, p0)
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            // Tab names come from the activity. A null tabNames gives a null label, while a
            // position past the end of the list throws.
            4 -> {
                val activity = target as StudyWordsIndexActivity
                tab.setText(activity.tabNames?.get(position))
            }
            else -> {
                // A null list counts as size 0, and a position at or past the size leaves the tab
                // label unchanged. With ["A", "B"], position 2 sets nothing.
                val titles = target as List<*>?
                if (position < (titles?.size ?: 0)) tab.text = titles?.get(position) as String?
            }
        }
    }
    /**
     * Kind is ignored; the target is cast to Type and passed to TypeUtils.a.
     */
    override fun getType(): Type = TypeUtils.a(target as Type)
}
