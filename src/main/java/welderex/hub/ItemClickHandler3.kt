/*
 * Handles list item clicks for three kinds of screen, chosen by kind, and casts target to the type
 * that kind needs. Kind 0 handles the category column of a SearchEnglishTabFragment. A column row
 * either toggles how many children its section shows or selects a book as the word index. Kind 1
 * stores a font size for a FontSizeActivity. Any other kind opens the clicked word from a
 * DialogWordClickForEng.
 */
package welderex.hub

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.set.ui.FontSizeActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * kind and target must match: for example, kind 1 with a fragment target throws ClassCastException
 * on the first click.
 */
class ItemClickHandler3(val target: Any, val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val fragment = target as SearchEnglishTabFragment
                // Clicks on rows that are not StudyCategoryChildBean do nothing.
                if (fragment.columnAdapter?.getItem(position) is StudyCategoryChildBean) {
                    val item: StudyCategoryChildBean =
                        fragment.columnAdapter?.getItem(position) as StudyCategoryChildBean
                    // A viewType 102 row swaps its parent section's children for the result of
                    // createCategoryWithMore(3) or showAllChild(), depending on the row's expanded
                    // flag.
                    if (item.viewType == 102) {
                        // A null adapter gives -1 here, and any negative position ends the click.
                        val posSection = fragment.columnAdapter?.findParentNode(item) ?: -1
                        if (posSection < 0) return
                        val categorySection =
                            fragment.columnAdapter?.getItem(posSection) as StudyCategorySectionBean
                        // The section is collapsed before setData and expanded after it, so the
                        // new children are shown.
                        fragment.columnAdapter?.collapse(posSection, false, true)
                        if (item.expanded) {
                            fragment.columnAdapter?.setData(
                                posSection,
                                categorySection.createCategoryWithMore(3)
                            )
                        } else {
                            fragment.columnAdapter?.setData(
                                posSection,
                                categorySection.showAllChild()
                            )
                        }
                        fragment.columnAdapter?.expand(posSection)
                    } else {
                        val books = item.bookInfo?.list
                        // A book with no sub-list becomes the index at once; a book with a
                        // sub-list opens the selection dialog instead.
                        if (books.isNullOrEmpty()) {
                            fragment.indexSettingInfo?.indexKey = item.bookInfo?.bookId
                            fragment.indexSettingInfo?.indexname = item.bookInfo?.title
                            fragment.viewBinding.includeDropPop.tvIndexShowingTitle.text =
                                (fragment.getString(
                                    R.string.index_title_prefix,
                                    fragment.indexSettingInfo?.indexname
                                ))
                            fragment.viewBinding.includeDropPop.tvIndexShowingTitle.setOnClickListener(
                                null
                            )
                            // The setting is saved only when indexSettingInfo exists, and the
                            // index is reloaded afterwards.
                            fragment.indexSettingInfo?.let { fragment.viewModel.saveIndexSetting(it) }
                            fragment.wordsIndexFragment?.reloadIndex()
                            fragment.viewBinding.tabLayout.titleTextView()?.text = item.bookInfo?.title
                            // The column's pageKey follows the selected book id before
                            // onIndexChanged runs.
                            fragment.columnAdapter?.pageKey = item.bookInfo?.bookId
                            fragment.onIndexChanged()
                            fragment.viewBinding.includeDropPop.ivIndexSelectionSecondry.setVisibility(
                                View.GONE
                            )
                        } else {
                            item.bookInfo?.let { fragment.showIndexSelectionDialog(it) }
                        }
                    }
                }
            }
            1 -> {
                val activity = target as FontSizeActivity
                val selected = adapter.getItem(position) as? FontSizeActivity.FontSizeItem
                // The index is offset by 8, and 8 is used when the item is not a FontSizeItem or
                // has no index. The stored value is then doubled: index 2 gives 10 and stores 20.
                val fontSize = (selected?.index?.let { it + 8 }) ?: 8
                activity.fontSizePref.setValue(FontSizeActivity.delegates[0], fontSize.times(2))
                // All rows are redrawn so they reflect the new stored size.
                adapter.notifyDataSetChanged()
            }
            else -> {
                val eng = target as DialogWordClickForEng
                // Rows that are not DictWord are ignored.
                val dictWord = adapter.getItem(position) as? DictWord
                if (dictWord != null) {
                    val word = dictWord.uwid
                    val extraInfo = WordExtraInfo(word)
                    // auto_uwid is cleared, so only the word id travels in the extra.
                    extraInfo.auto_uwid = null
                    val intent = Intent(eng.context, WordPagesActivity::class.java)
                    intent.putExtra("extra_data", extraInfo)
                    eng.startActivity(intent)
                    // The dialog closes after the word page activity is started.
                    eng.dismiss()
                }
            }
        }
    }
}
