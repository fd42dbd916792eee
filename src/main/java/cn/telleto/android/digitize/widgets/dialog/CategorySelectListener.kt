/*
 * Click handler for a category row: it makes the tapped category the adapter's selection and saves
 * that choice as the default for the dialog's collection type, then redraws the list.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.system.DBPreferenceApi

internal class CategorySelectListener(
    private val adapter: DialogAddCollection.CollectionAdapter,
    private val isDefault: Boolean,
    private val category: FavoriteCategory,
    private val dialog: DialogAddCollection
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The default entry is stored under the fixed id 99999 rather than its category fid.
        val tempFid = if (isDefault) 99999 else category.fid

        adapter.selectedFid = tempFid

        val key = if (dialog.collectionType == 1) "default_scb_fid" else "default_sentence_fid"
        DBPreferenceApi.putPreferenceOrEmpty(tempFid, key)

        adapter.notifyDataSetChanged()
    }

}
