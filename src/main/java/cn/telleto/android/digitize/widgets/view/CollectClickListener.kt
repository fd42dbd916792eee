/*
 * Handles clicks in word-search list items, with one class covering three behaviours chosen by
 * type. 0 toggles the collection state of an English word; 1 plays a Chinese word's first
 * pronunciation; any other value toggles the collection state of a Chinese word. Both collection
 * paths check login first. A logged-in user whose word is already collected, or whose default
 * folder preference is 99999, gets the collection dialog with a dismiss callback. Otherwise the
 * word is added to the default folder at once and the icon is set from a fresh database check. A
 * user who is not logged in gets a sign-in prompt.
 */
package cn.telleto.android.digitize.widgets.view

import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowEngBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAccountApi
import kotlin.jvm.internal.Ref

class CollectClickListener : View.OnClickListener {
    /**
     * Picks the onClick branch; the first constructor always fixes it at 1.
     */
    private val type: Int
    private val word: DictWord
    /**
     * Untyped holders whose real types depend on type, and which are cast inside onClick: the
     * search view and the Chinese binding for 1, the binding and the adapter otherwise.
     */
    private val first: Any

    private val second: Any

    constructor(searchView: WordShowSearchView, binding: ItemLayoutWordShowChnBinding, word: DictWord) {
        type = 1
        first = searchView
        second = binding
        this.word = word
    }

    /**
     * For 0, the caller must pass an ItemLayoutWordShowEngBinding with an
     * EnglishWordShowSearchView.WordShowListAdapter. For other values besides 1, it must pass the
     * Chinese binding with a WordShowSearchView.WordShowListAdapter, or the casts in onClick
     * throw.
     */
    constructor(word: DictWord, binding: ViewDataBinding, adapter: BaseQuickAdapter<*, *>, type: Int) {
        this.type = type
        this.word = word
        first = binding
        second = adapter
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val binding = first as ItemLayoutWordShowEngBinding
                val adapter = second as EnglishWordShowSearchView.WordShowListAdapter
                if (WelderexAppAccountApi.isLogin()) { // 已登录账号直接添加收藏
                    // A mutable holder is used so that the dismiss callback receives the same
                    // object that holds the state read here.
                    val isWordInCollection = Ref.BooleanRef()
                    isWordInCollection.element = DBCollectionApi.isWordInCollection(word.uwid)
                    // Delegated preference with default folder 50001; it is read when compared
                    // below.
                    val defaultScbFid: Int by DBPreferenceApi("default_scb_fid", 50001)
                    // 已收藏或默认收藏夹为99999时弹出收藏对话框
                    if (isWordInCollection.element || defaultScbFid == 99999) {
                        val fragment = DialogFactory.showAddCollectionDialog( // 显示收藏对话框
                                adapter.context as BaseActivity, if (word.parentUwid.isNullOrEmpty()) 1 else 5, word.uwid!!)
                        fragment?.onDismissCallback = EnglishCollectDismissCallback(isWordInCollection, word, binding)
                    } else { // 快速添加
                        DBCollectionApi.addCollectionWord2(if (word.parentUwid.isNullOrEmpty()) 1 else 5,
                                defaultScbFid, word.uwid)
                        // The state is re-queried instead of being assumed, so the icon reflects
                        // what the database actually holds after the add.
                        isWordInCollection.element = DBCollectionApi.isWordInCollection(word.uwid)
                        if (isWordInCollection.element) {
                            binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
                        } else {
                            binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
                        }
                    }
                } else {
                    DialogFactory.showMessageDialog(adapter.context, R.string.add_collection_after_sign_on,
                            R.string.sign_on_now,
                            EnglishCollectLoginCallback(adapter))
                }
            }
            1 -> {
                // These bare casts smart-cast first and second for the rest of the branch, and
                // they throw if the constructor received other types.
                first as WordShowSearchView; second as ItemLayoutWordShowChnBinding
                // Nothing plays when the view has no viewModel. Name and lang are null when the
                // pronunciation list is null or empty.
                first.viewModel?.let {
                    it.playSound(first.coroutineScope, second.playSound,
                            word.uwid, word.dictPronList?.getOrNull(0)?.name, word.dictPronList?.getOrNull(0)?.lang, null,
                            WordShowPronounceCallback(first))
                }
            }
            else -> {
                val binding = first as ItemLayoutWordShowChnBinding
                val adapter = second as WordShowSearchView.WordShowListAdapter
                if (WelderexAppAccountApi.isLogin()) { // 已登录账号直接添加收藏
                    val isWordInCollection = Ref.BooleanRef()
                    isWordInCollection.element = DBCollectionApi.isWordInCollection(word.uwid)
                    val defaultScbFid: Int by DBPreferenceApi("default_scb_fid", 50001)
                    // 已收藏或默认收藏夹为99999时弹出收藏对话框
                    if (isWordInCollection.element || defaultScbFid == 99999) {
                        val fragment = DialogFactory.showAddCollectionDialog( // 显示收藏对话框
                                adapter.context as BaseActivity, 1, word.uwid!!)
                        fragment?.onDismissCallback = ConvertCollectState(isWordInCollection, word, binding)
                    } else { // 快速添加
                        DBCollectionApi.addCollectionWord2(1,
                                defaultScbFid, word.uwid)
                        isWordInCollection.element = DBCollectionApi.isWordInCollection(word.uwid)
                        if (isWordInCollection.element) {
                            binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
                        } else {
                            binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
                        }
                    }
                } else {
                    // The sign-in prompt here uses a title-optional dialog with no title, where
                    // the English branch uses a message dialog.
                    DialogFactory.showOptionalTitleDialog(adapter.context, null, R.string.add_collection_after_sign_on,
                            R.string.sign_on_now,
                            null, ConvertCollectDialog(adapter))
                }
            }
        }
    }
}
