/*
 * Turns LiveData emissions into screen updates, picking a branch by kind. Each branch casts target
 * to its own host and the emitted value to its own payload type. A pairing that does not match
 * throws ClassCastException. Most branches write the value into an adapter, binding or view model
 * field and then refresh, toggle or play. Kinds 17 and up, and negative kinds, all fall to the
 * WordPagesActivity branch.
 */
package welderex.callback

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.databinding.ActivityReviewWordsListBinding
import cn.telleto.android.digitize.databinding.ActivityUserInfoCollectBinding
import cn.telleto.android.digitize.databinding.FragmentPadSearchWordBinding
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectBinding
import cn.telleto.android.digitize.databinding.FragmentSuggestViewpagerBinding
import cn.telleto.android.digitize.module.dict.adapter.SuggestV5PageAdapter
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dict.ui.SearchSentenceDefaultFragment
import cn.telleto.android.digitize.module.dict.ui.SuggestionV5Fragment
import cn.telleto.android.digitize.module.dict.ui.WordDetailV5TabFragment
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5CategorysFragment
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5MarksFragment
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel
import cn.telleto.android.digitize.module.home.ui.SearchEnglishTabPadFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryFragment
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.utils.setImageTint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.repo.extension.showFragmentToast
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

/**
 * Observer shared by several screens; [kind] selects which screen's handler runs for [target].
 */
class SwitchObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as cn.telleto.android.digitize.module.lesson.ui.SchoolLessonSelectFragment
                val allBooks = it as List<cn.telleto.android.digitize.pojo.StudyBookEntity>
                // Books with a null list count as zero, so lists of sizes 3, null and 5 give a
                // total of 8.
                var wordCount = 0
                for (book in allBooks) {
                    wordCount += book.list?.size ?: 0
                }
                val book = (fragment.viewModel as cn.telleto.android.digitize.module.lesson.vm.SchoolBookSelectViewModel).book
                // When the view model's book is null, the count, type code, learning status and
                // toolbar title are all skipped.
                book?.wordCount = wordCount
                (fragment.viewModel as cn.telleto.android.digitize.module.lesson.vm.SchoolBookSelectViewModel).book?.dtype = "209"
                (fragment.viewModel as cn.telleto.android.digitize.module.lesson.vm.SchoolBookSelectViewModel).book?.let { book ->
                    fragment.parentViewModel.updateLearningStatus(book)
                    (fragment.dataBinding as FragmentSchoolBookSelectBinding).toolbarConfig?.title?.set(book.title)
                }
            }
            1 -> {
                val fragment = target as SearchEnglishTabFragment
                // A null emission is passed on to setNewData as is; a null memorizeAdapter means
                // no update.
                val listData = it as MutableList<Any?>?
                (fragment.memorizeAdapter as BaseQuickAdapter<Any?, *>?)?.setNewData(listData)
            }
            2 -> {
                val fragment = target as SearchEnglishTabPadFragment
                it as Event<*>
                // Only event value 2 acts. The posted block runs later on the view's message
                // queue, so the emptiness check sees the dictionary name as it is then, not at
                // notification time.
                if ((it.content as Number).toInt() == 2) {
                    (fragment.dataBinding as FragmentPadSearchWordBinding).tvIndexDictionaryName?.post(searchRunnable@{
                        if ((fragment.dataBinding as FragmentPadSearchWordBinding).tvIndexDictionaryName?.text.isNullOrEmpty()) {
                            (fragment.dataBinding as FragmentPadSearchWordBinding).tvIndexDictionaryName?.text =
                                    (fragment.dataBinding as FragmentPadSearchWordBinding).tvSearch.text.toString()
                        }
                    })

                }
            }
            3 -> {
                val fragment = target as SearchSentenceDefaultFragment
                it as Event<*>
                (it.content as Number).toInt()
                // Every event here leads to refreshLocalData, whatever its number. The content
                // must still be a Number for the cast above to succeed.
                val suggestfs = fragment.suggestJsInterface
                suggestfs?.refreshLocalData()
            }
            4 -> {
                val fragment = target as StudyReviewFragment
                it as HashMap<String, MemorizeUnitInfo?>
                // The map is keyed by book id. A missing id or a null entry ends the call without
                // posting. postValue lets this update come from any thread.
                val memorizeUnitInfo = it[fragment.bookId] ?: return
                fragment.indexViewModel.unitInfo.postValue(memorizeUnitInfo)
            }
            5 -> {
                val binding = target as ActivityReviewWordsListBinding
                it as Int
                binding.progressBar?.progress = it
            }
            6 -> {
                val fragment = target as SuggestionV5Fragment
                it as List<Nothing>
                val adapter = fragment.pageAdapter as SuggestV5PageAdapter
                // The search-Chinese flag comes from pageCountLiveData and is false when that
                // value is null.
                val needSearchChinese = fragment.pageCallbackViewModel.pageCountLiveData.value as Boolean? ?: false
                val searchParams = fragment.pageCallbackViewModel.loadingState.value as PageCallbackV5ViewModel.searchParams?
                adapter.isChinese = needSearchChinese
                adapter.pageList = it
                adapter.notifyDataSetChanged()
                (fragment.binding as FragmentSuggestViewpagerBinding?)?.vpSuggestPager?.currentItem = 0
            }
            7 -> {
                val fragment = target as com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment
                val hidelist=it as List<*>?
                if (hidelist.isNullOrEmpty()) {
                    // A null or empty hidden list sets up the toolbar with false; one or more
                    // entries sets it up with true.
                    fragment.setupToolbar(false)
                } else {
                    fragment.setupToolbar(true)
                }
            }
            8 -> {
                val context=target as com.welderex.lib.ocr.TranslationTextEditDialogFragment
                val ocrResult = it as List<TranslationChatContentInfo>
                // Each item's content is joined with newlines. For example, " " and "" give " \n",
                // which trims to empty, so the toast shows and the host activity finishes. "a" and
                // " " give text that is written into etText.
                val allSentence =  ocrResult.map { sentence -> sentence.content }.joinToString("\n")
                if (allSentence.trim().isEmpty()) {
                    context.showFragmentToast(context.getString(R.string.ocr_compare_empty))
                    context.activity?.finish()
                } else {
                    context.binding.etText.setText(allSentence)
                }
            }
            9 -> {
                val activity = target as cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
                val selectGrade = it as Int?
                val binding = activity.binding as? ActivityUserInfoCollectBinding
                val roles = activity.viewModel.roleOptions
                roles?.size
                // A null selectedIndex counts as 0.
                val role1 = activity.viewModel.selectedIndex.value ?: 0
                // The subhint depends only on the selected role index: 0 uses the child grade
                // title, 1 to 3 the self grade title, and any other value, such as 4 or −1, the
                // self goal title.
                binding?.tvUserRoleSubhint?.text = when (role1) {
                    0 -> {
                        activity.getString(cn.telleto.android.digitize.R.string.child_grade_title)
                    }
                    in 1..3 -> {
                        activity.getString(cn.telleto.android.digitize.R.string.self_grade_title)
                    }
                    else -> {
                        activity.getString(cn.telleto.android.digitize.R.string.self_goal_title)
                    }
                }
            }
            10 -> {
                val activity = target as cn.telleto.android.digitize.module.home.ui.VideiMicroSearchActivity
                it as HashMap<*, *>?
                activity.adapter?.notifyDataSetChanged()
            }
            11 -> {
                val activity = target as cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity1
                it as List<Nothing>?
                activity.currentVideoId = activity.extraData?.lessonId
                activity.contentList = it
                activity.playVideo(false)
            }
            12 -> {
                val fragment = target as WebBrowserHistoryFragment
                val records=it as MutableList<Any?>?
                (fragment.adapter as BaseQuickAdapter<Any?, *>?)?.setNewInstance(records)
            }
            13 -> {
                val fragment = target as WordDetailV5TabFragment
                it as String?
                if (it != null) {
                    fragment.viewModel.loadWordDetail(it)
                }
            }
            14 -> {
                val fragment = target as WordIndexV5CategorysFragment
                it as String?
                val adapter = fragment.adapter
                // The selected key may be null, and the whole list is redrawn so each row can
                // compare itself against it.
                adapter.selectedKey = it
                adapter.notifyDataSetChanged()
            }
            15 -> {
                val fragment = target as WordIndexV5MarksFragment
                it as String?
                fragment.keyword = it
            }
            16 -> {
                val fragment = target as WordPageFragment
                it as Int?
                if (it == null || it != 1){
                    if (fragment.searchTextShown&&it== 0) {
                        fragment.jsInterface?.toggleSearchText()
                    }
                    fragment.searchTextShown=false
                }else{
                    fragment.jsInterface?.toggleSearchText()
                    fragment.searchTextShown = true
                }
            }else -> {
                // Value 1 tints the inner search icon main_red. Null or any other value picks the
                // grey enabled color when englishWordThemeZici is 0, and the green enabled color
                // otherwise.
                val activity = target as WordPagesActivity
                it as Int?
                activity.getMenuBinding()?.ivInnerSearch?.setImageTint(ContextCompat.getColor(activity,if (it == null || it != 1)if(activity.englishWordThemeZici == 0)cn.telleto.android.digitize.R.color.english_font_color_title_theme_grey_icon_enable else cn.telleto.android.digitize.R.color.english_font_color_title_theme_green_icon_enable else cn.telleto.android.digitize.R.color.main_red))
            }
        }
    }
}
