/*
 * Opens the word search activity in index-detail mode for a tapped bookmark row. It reads the
 * row's UserTagInfo from the fragment's adapter and requires its data to be an IndexTagInfo with a
 * non-null uwid. It then passes, under "extra_data", a WordExtraInfo built from that uwid with the
 * index key as its title.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo

class WordIndexV5MarksItemClickListener(private val fragment:WordIndexV5MarksFragment):
    DoubleSimpleBindingAdapter.OnItemClickListener {
    override fun onItemClick(p: Int, v: View) {
        fragment.apply {
            // These nullable casts still throw if the item or its data has another type, while a
            // null item, data or uwid just ignores the click.
            val userTagInfo = adapter.items?.get(p) as UserTagInfo?
            if (userTagInfo !=null){
                val data = userTagInfo.data as IndexTagInfo?
                if (data != null){
                    val uwid = data.uwid
                    if (uwid != null) {

                        val wordExtraInfo = WordExtraInfo(uwid)
                        val extraData = (userTagInfo.data as IndexTagInfo?)?.key
                        wordExtraInfo.indexTitle = extraData
                        startActivity(
                            Intent(
                                requireContext(),
                                WordSearchV5Activity::class.java
                            ).apply {
                                putExtra("extra_data", wordExtraInfo)
                                putExtra("detail_type", "detail_type_index")
                            }
                        )
                    }
                }
            }
        }
    }
}
