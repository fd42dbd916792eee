/*
 * Renders a word index with two row types keyed by item type: 9901 is a header with a name and a
 * child count, and 9902 is a word entry. A word entry shows its HTML-normalized word, an optional
 * arrow-prefixed parent word and a part-of-speech label. When the dictionary entry is missing, it
 * shows the raw uwid and logs an error instead. A payload of 776 recolours header rows without
 * rebinding them in full.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.tool.StringTool
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

class FuluWordsIndexAdapter() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val i = item
        // Any other item type binds nothing in this method.
        when (helper.itemViewType) {
            9901 ->{
                val headerInfo = i as WordIndexHeaderInfo
                // A full bind always resets the header to the main colour, so red set by payload
                // 776 lasts only until the next full bind.
                helper.setText(R.id.tv_hot_word_header, headerInfo.name)
                        .setTextColor(R.id.tv_hot_word_header,
                                ContextCompat.getColor(context, R.color.font_color_main))
                        .setText(R.id.tv_hot_word_number, context.getString(R.string.index_head_count, headerInfo.childCount))
            }
            9902 ->{
                // The point marker is hidden on every word entry.
                helper.setGone(R.id.iv_point,true)
                val wordHeaderInfo = i as WordIndexInfo
                if ( null == wordHeaderInfo.dictWord ){
                    wordHeaderInfo.dictWord = null
                }
                // Without a dictionary entry, the uwid is shown as the key and the missing entry
                // is logged under TAG.
                if (null != wordHeaderInfo.dictWord){
                    helper.setText(R.id.tv_key, WelderexAppStringApi.text2Html(
                            StringTool.normalizeHtmlTags( wordHeaderInfo.dictWord?.word)))
                    // The parent view is shown only for a non-empty parentWord and hidden
                    // otherwise, so recycled rows never keep a stale parent.
                    if (!wordHeaderInfo.dictWord?.parentWord.isNullOrEmpty()) {
                        helper.setText(R.id.tv_parent_key,
                                if ( wordHeaderInfo.dictWord?.parentWord == null ) "" else{
                                    // The text gets the "→" prefix, is passed through
                                    // normalizeScript, and is then turned into HTML. For example,
                                    // parent "ab" shows as "→ab".
                                    WelderexAppStringApi.text2Html(
                                        StringTool.normalizeScript("→${ wordHeaderInfo.dictWord?.parentWord}")
                                    )
                                }
                            )
                        helper.setGone(R.id.tv_parent_key,false)
                    } else {
                        helper.setGone(R.id.tv_parent_key,true)
                    }
                    // A null pos is formatted as an empty string through the symbol string
                    // resource.
                    helper.setText(R.id.tv_pos, context.getString(R.string.symbol,wordHeaderInfo.dictWord?.pos ?: ""))
                } else{
                    helper.setText(R.id.tv_key,wordHeaderInfo.uwid.toString())
                    WelderexLogApi.error(TAG,"WordIndexAdapter uwid=${wordHeaderInfo.uwid} dictWord is null!")

                }

            }
        }
    }

    /**
     * This overload handles partial updates. Each payload value is checked in turn, and only 776
     * on header rows has any effect.
     */
    override fun convert(holder: BaseViewHolder, entity: MultiItemEntity, payloads: List<Any>) {
        val i = entity
        super.convert(holder, entity, payloads)
        payloads?.run {
            for (p in this) {
                when (p) {
                    776 -> {
                        when (holder.itemViewType) {
                            9901 -> {
                                val header = i as WordIndexHeaderInfo
                                // A header with a null name turns red, and a named header goes
                                // back to the main colour.
                                if (header.name == null) {
                                    holder.setTextColor(R.id.tv_hot_word_header, ContextCompat.getColor(context, R.color.main_red))
                                } else {
                                    holder.setTextColor(R.id.tv_hot_word_header, ContextCompat.getColor(context, R.color.font_color_main))
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Used as the tag for this adapter's error log.
         */
        const val TAG = "WordIndexAdapter"
    }
}
