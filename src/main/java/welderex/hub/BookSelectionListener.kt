/*
 * Handles a pick from a selection dialog that lists a book and then its lessons. The chosen book
 * or lesson is written into the index setting, saved through the fragment's word view model, and
 * reported as success through onResult.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.SearchEnglishTabPadFragment
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList

internal class BookSelectionListener(
    private val indexInfo: IndexSettingInfo,
    private val book: StudyBookEntity?,
    private val fragment: SearchEnglishTabPadFragment,
    private val onResult: (Boolean) -> Unit,
) : DialogCommonSelectionList.SelectionCallback {
    override fun onSelected(selected: Int) {
        val call = onResult
        with(fragment) {
            // Index 0 stands for the whole book, and index n maps to lesson list entry n-1, so
            // selection 3 picks book.list[2].
            if (selected == 0) {
                indexInfo.indexKey = book!!.bookId
                indexInfo.indexname = book.title
                wordViewModel.updateIndexSetting(indexInfo)
                call(true)
            } else {
                // A null book, a null list or a null entry yields no lesson, and then nothing is
                // saved and onResult is not called.
                val lesson = book?.list?.get(selected - 1)
                if (lesson != null) wordViewModel.findBook(lesson).also {
                    indexInfo.indexKey = lesson
                    indexInfo.indexname = "${book?.title}->${it?.title}"
                    wordViewModel.updateIndexSetting(indexInfo)
                    call(true)
                }
            }
        }
    }
}
