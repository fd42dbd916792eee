/*
 * Renders a course-grouped word list in which header rows show a course name and item rows show a
 * dictionary word with its pronunciations, collection state and position within its course. Row
 * type comes from each entity's itemType: onBindItem fills item layouts and onBindAlternateItem
 * fills header layouts. Word data is loaded lazily through the view model's readCacheFile and kept
 * in its dictWordCache, so later binds of the same uwid skip the file read. Pronunciation taps go
 * to the view model, collect taps to CollectionRepository and row taps to ActivityManager.
 */
package welderex.hub

import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookWordsHeaderBinding
import cn.telleto.android.digitize.databinding.LayoutBookWordsItemBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.memorize.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo
import cn.telleto.android.digitize.pojo.BookUnitWordHeadInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity

class BookWordsAdapter(
    val activity: BaseActivity,
    val bindHeader: BookWordsViewModel
) : BaseBindingAdapter<MultiItemEntity>(
    activity, R.layout.layout_book_words_header, R.layout.layout_book_words_item
) {

    /**
     * The binding is cast before the type check, so only BookUnitWordChildInfo entities get filled
     * and any other entity leaves the row as it was.
     */
    override fun onBindItem(binding: ViewDataBinding, item: MultiItemEntity, holder: RecyclerView.ViewHolder) {
        binding as LayoutBookWordsItemBinding
        if (item is BookUnitWordChildInfo) {
            val uwid = item.uwid
            // Words are read from their ".dict" file once and then served from memory
            val wordCache = bindHeader.dictWordCache
            // When the read returns null nothing is stored, so the next bind of that uwid reads
            // the file again.
            val word: DictWord? = if (wordCache.containsKey(uwid)) {
                wordCache[uwid]
            } else {
                bindHeader.readCacheFile(DictWord::class.java, uwid, ".dict")?.let { wordCache[uwid] = it }
                wordCache[uwid]
            }

            // Familiarity is reassigned on every bind, so a cached DictWord always shows the
            // current level from CollectionRepository.
            word?.familiar = CollectionRepository.getWordLevel(item.uwid)
            binding.data = word

            // Each bind creates a fresh PronounceAdapter, so the click handler below captures this
            // row's item.
            val pronAdapter = PronounceAdapter(bindHeader)
            binding.adapter = pronAdapter
            pronAdapter.setNewData(word?.dictPronList?.toMutableList())

            pronAdapter.onPronounceClick = { pronounce ->
                bindHeader.playPronounce(item, pronounce)
            }

            binding.wordPronounceRv.apply {
                layoutManager = ChipsLayoutManager.newBuilder(activity).apply {
                    setScrollingEnabled(false)
                    setChildGravity(1)
                    setOrientation(1)
                }.build()
            }

            // A successful collect rebinds the row through notifyItemChanged, which re-reads this
            // flag and updates the icon. A failed collect shows the collection-full message
            // instead.
            binding.collect = CollectionRepository.isWordInCollection(item.uwid)
            binding.ivWordCollect.setOnClickListener {
                val collectSuccess = CollectionRepository.collectWord(item)
                val collectMsg = if (collectSuccess) "单词已经收藏" else "您的收藏夹已满，请先清理掉一些单词"
                if (collectSuccess) notifyItemChanged(holder.adapterPosition)
                Toast.makeText(activity, collectMsg, Toast.LENGTH_SHORT).show()
            }

            binding.mcvWordRoot.setOnClickListener {
                ActivityManager.jumpWordPageActivity(activity, word, item)
            }

            // For a course of 12 words, binding its third word gives pos 2 and count 12. An
            // unknown course gives 0 for both, and an item missing from its course list gives pos
            // -1.
            binding.pos = bindHeader.courseWords[item.courseName]?.indexOf(item) ?: 0
            binding.count = bindHeader.courseWords[item.courseName]?.size ?: 0
        }
    }

    /**
     * When data or the entry is missing, the type falls back to 0x01.
     */
    override fun getItemViewType(position: Int): Int =
         data?.get(position)?.itemType ?: 0x01

    override fun onBindAlternateItem(
        binding: ViewDataBinding,
        item: MultiItemEntity,
        holder: RecyclerView.ViewHolder
    ) {
        binding as LayoutBookWordsHeaderBinding
        if (item is BookUnitWordHeadInfo) {
            binding.data = item.courseName
        }
    }

}
