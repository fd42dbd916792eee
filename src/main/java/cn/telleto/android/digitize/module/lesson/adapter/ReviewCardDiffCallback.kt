/*
 * DiffUtil callback that compares DictWord only by uwid, for both identity and contents. A word
 * whose other fields change but keep the same uwid is treated as unchanged, and no payload is
 * given.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import androidx.recyclerview.widget.DiffUtil
import cn.telleto.android.digitize.pojo.DictWord

class ReviewCardDiffCallback : DiffUtil.ItemCallback<DictWord>() {
    override fun areContentsTheSame(oldItem: DictWord, newItem: DictWord): Boolean {
        return oldItem.uwid == newItem.uwid
    }

    override fun areItemsTheSame(oldItem: DictWord, newItem: DictWord): Boolean {
        return oldItem.uwid == newItem.uwid
    }

    override fun getChangePayload(oldItem: DictWord, newItem: DictWord): Any? {
        return null
    }
}
