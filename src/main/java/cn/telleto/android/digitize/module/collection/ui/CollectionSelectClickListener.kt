/*
 * On click, flips the category's isSelect flag and copies the new value into the checkbox.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import cn.telleto.android.digitize.databinding.CollectionEditItemBinding
import com.welderex.collection.pojo.FavoriteCategory

class CollectionSelectClickListener(category: FavoriteCategory, binding: CollectionEditItemBinding, kind: Int): View.OnClickListener {

    val category = category
    val binding = binding
    val kind = kind

    override fun onClick(view: View) {
        // Both branches run identical code, so kind has no effect on the result.
        when(kind){
            0 ->{
                category.isSelect = !category.isSelect
                // The checkbox is set from the model after the flip, so the model's flag decides
                // what is shown.
                binding.collectionSelectCb.isChecked = category.isSelect
            }

            else ->{
                category.isSelect = !category.isSelect
                binding.collectionSelectCb.isChecked = category.isSelect
            }
        }
    }
}
