/*
 * Handles taps on word list rows: tapping a row opens that item in a coroutine, and tapping the
 * iv_point child toggles the word's familiarity level. The toggle requires a signed-in user;
 * otherwise a sign-in prompt is shown. After a toggle the level is saved, the list may be
 * reloaded, and "all" is posted to the shared view model.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppAccountApi
import kotlinx.coroutines.launch

/**
 * description: 词表item 点击事件
 */
class WordsIndexItemClickListener(private val fragment: WordsIndexListFragment) : OnItemClickListener,
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_point) {
            with(fragment) {
                if (WelderexAppAccountApi.isLogin()) {
                    // Negative positions are ignored, and so is an item that is not a
                    // WordIndexInfo.
                    if (position < 0) return
                    val wordEntity = this.adapter.getItem(position) as? WordIndexInfo ?: return
                    // A level of 1 or below becomes 4 and anything higher becomes 1, so 0 gives 4,
                    // 4 gives 1 and 3 gives 1; the row is updated in place before the level is
                    // saved.
                    wordEntity.level = if (wordEntity.level <= 1) 4 else 1
                    this.adapter.setData(position, wordEntity)
                    val currentType = indexType
                    viewModel.let {
                        DBCollectionApi.saveFamiliarLevel(
                            wordEntity.uwid.toString(),
                            wordEntity.level.toString()
                        )
                        //过滤模式不为 0 时重新加载当前词表数据
                        if (it.settingInfo?.filterMode != 0) {
                            // A filter mode other than 0, including null, reloads the current
                            // index type so the filtered list reflects the new level.
                            it.loadIndexData(currentType, it.settingInfo?.filterMode)
                        }
                    }
                    // Posts "all" to the shared liveDataA so observers of it can react to the
                    // level change.
                    sharedViewModel?.liveDataA?.postValue("all")
                } else {
                    DialogFactory.showMessageDialog(
                        context,
                        R.string.familiar_login_tip,
                        R.string.sign_on_now,
                        OpenAccountDialogListener(this)
                    )
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Negative positions are ignored; opening the item runs in a coroutine on the fragment.
        if (position < 0) return
        fragment.launch { fragment.openItemAt(position) }
    }
}
