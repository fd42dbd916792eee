/*
 * On click, opens DialogFactory's input dialog for a category, using the adapter's context. Kind 0
 * expects a CollectionCategoryEditFragment adapter and owner and uses CollectionNameInputHandler
 * as the handler. Any other kind expects a CollectionEditActivity adapter and owner and uses
 * CollectionRenameCallback. Types that do not match the kind throw ClassCastException.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter

class CollectionItemClickListener(adapter: BaseQuickAdapter<*, *>, owner: Any, category: FavoriteCategory, kind: Int): View.OnClickListener{

    val adapter = adapter
    val category = category
    val owner = owner
    val kind = kind


    override fun onClick(view: View) {
        when(kind){
            0 ->{
                val editAdapter = adapter as CollectionCategoryEditFragment.CollectionEditAdapter
                val fragment = owner as CollectionCategoryEditFragment
                // The second argument is passed as null; the handler receives the owner, the
                // category and the adapter.
                DialogFactory.showInputDialog(
                    editAdapter.context,
                    null,
                    CollectionNameInputHandler(fragment, category, editAdapter)
                )
            }
            else ->{
                val editAdapter = adapter as CollectionEditActivity.CollectionEditAdapter
                val activity = owner as CollectionEditActivity
                DialogFactory.showInputDialog(
                    editAdapter.context,
                    null,
                    CollectionRenameCallback(activity, category, editAdapter)
                )
            }
        }
    }
}
