/*
 * Handles taps on two child views in the rows of VocabularyListActivity's right adapter. The tag
 * view toggles one selected category: the chosen row is kept in the activity's targetPosition, and
 * its index key is stored in a preference keyed by activity.indexType, which is cleared with null
 * on deselect. The collection view checks login first. It then either adds the word straight into
 * the default vocabulary book or opens the add-collection dialog.
 */
package cn.telleto.android.digitize.module.index.ui

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.index.vm.DictIndexBodyInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welderex.framework.api.WelderexAppAccountApi
import welderex.callback.VocabularyDismissListener

/**
 * 生词本页面子节点点击事件处理
 */
class VocabularyItemChildClickListener(
    activity: VocabularyListActivity
) : OnItemChildClickListener {

    private val activity: VocabularyListActivity

    init {
        this.activity = activity
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Ignores taps that have no valid adapter position, such as -1.
        if (position < 0) {
            return
        }
        if (view.id == R.id.tv_category_addtag) {
            // 选中分类
            val item = activity.rightAdapter!!.getItem(position)
            if (item is DictIndexBodyInfo) {
                // Tapping the already selected row deselects it, and -1 marks that no row is
                // selected.
                if (activity.targetPosition == position) {
                    // 已选中，则取消选择
                    item.selected = false
                    activity.rightAdapter!!.setData(position, item)
                    activity.targetPosition = -1
                    DBPreferenceApi.putPreferenceOrEmpty(null, "tag_index_category_vocabulary_${activity.indexType}")
                    return
                }
                // 取消之前选中数据
                if (activity.targetPosition >= 0) {
                    val preItem = activity.rightAdapter!!.getItem(activity.targetPosition)
                    if (preItem is DictIndexBodyInfo) {
                        preItem.selected = false
                        activity.rightAdapter!!.setData(activity.targetPosition, preItem)
                    }
                }
                // 选中
                item.selected = true
                activity.rightAdapter!!.setData(position, item)
                val indexKey = item.indexKey
                activity.targetPosition = position
                DBPreferenceApi.putPreferenceOrEmpty(indexKey, "tag_index_category_vocabulary_${activity.indexType}")
            }
        } else if (view.id == R.id.tv_category_addscb) {
            val item = activity.rightAdapter!!.getItem(position)
            if (item is DictIndexBodyInfo) {
                val indexKey = item.indexKey
                // A row without a key has nothing to collect.
                if (indexKey.isNullOrEmpty()) {
                    return
                }
                // 判断登录
                if (!WelderexAppAccountApi.isLogin()) {
                    val messageId = R.string.add_collection_after_sign_on
                    DialogFactory.showOptionalTitleDialog(
                        activity.currentActivity,
                        null,
                        messageId,
                        R.string.sign_on_now,
                        null,
                        CollectionViewDialogCallback(activity)
                    )
                    return
                }
                // 判断是否已收藏
                val collected = DBCollectionApi.isWordInCollection(indexKey)
                // 默认生词本id，99999 表示未设置
                val defaultScbFid: Int by DBPreferenceApi("default_scb_fid", 99999)
                // Silent adding needs both an uncollected word and a chosen default book. An
                // already collected word or an unset book opens the dialog instead.
                if (!collected && defaultScbFid != 99999) {
                    // 直接收藏操作
                    DBCollectionApi.addCollectionWord2(
                        1,
                        defaultScbFid,
                        indexKey
                    )
                    // Rebinds only this row so it shows the new collected state.
                    activity.rightAdapter?.notifyItemChanged(position)
                } else {
                    val fragment = DialogFactory.showAddCollectionDialog(activity.currentActivity, 1, indexKey)
                    // If the dialog fragment or its dialog is null, no dismiss listener is
                    // attached.
                    fragment?.dialog?.setOnDismissListener(VocabularyDismissListener(activity, position))
                }
            }
        }


    }

}
