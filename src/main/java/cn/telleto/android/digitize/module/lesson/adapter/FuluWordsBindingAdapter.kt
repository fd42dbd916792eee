/*
 * Binds the study page's index list. Header rows show a section name, red when selected. Content
 * rows resolve and prepare a BianxiWordInfo for each FuluIndexInfo before the layout is bound.
 * Preparation writes into the item itself, caching the word and rewriting its level, word, title,
 * pinyin and chn, so those changes carry into later binds of the same item. Authorization comes
 * from the membership grant at construction and on refreshAuthorization, and setUnauthorizedUids
 * can lock single uwids. Each setter redraws the whole list.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.ItemFuluIndexBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi

class FuluWordsBindingAdapter(context: Context, val studyViewModel: FuluStudyViewModel,val source:String?) : DoubleSimpleBindingAdapter<FuluIndexInfo, LayoutIndexFuluHeaderBinding, ItemFuluIndexBinding>(
        context,
        R.layout.layout_index_fulu_header,
        R.layout.item_fulu_index
) {
    var selectedName: String? = null
    /**
     * Public and read at bind time. Assigning it directly does not redraw, but
     * refreshAuthorization does.
     */
    var authorized = false
    /** uwids shown locked whatever the membership; set from the list state. */
    private var unauthorizedUids: Set<String> = emptySet()
    /** Filter text of the study page; rows are redrawn when it changes. */
    private var expandedState: String? = null
    override fun bindSecondItemContent(binding: ViewDataBinding, item: FuluIndexInfo, holder: RecyclerView.ViewHolder) {
        val b = binding as ItemFuluIndexBinding
        val i = item as FuluIndexInfo
        // Free items are always unlocked. Any other item needs a membership and a uwid outside
        // unauthorizedUids.
        if (i.isFree) {
            b.setAuth(true)
        } else {
            b.setAuth(authorized && !unauthorizedUids.contains(i.uwid))
        }
        // With no uwid, the word is rebuilt from wordKey on every bind (or set to null), and all
        // the processing below is skipped.
        if (i.uwid.isNullOrEmpty()) {
            i.bianxiWord = i.wordKey?.let { BianxiWordInfo(it) }
        } else {
            // The lookup runs once per item, and later binds reuse the cached object. The fla06
            // title copy is therefore made only on that first lookup.
            if (i.bianxiWord == null) {
                i.bianxiWord = studyViewModel.getBianxiWordInfo(studyViewModel.pageType, i.uwid.toString())
                if( source=="fla06" && i.bianxiWord!=null) {
                        i.bianxiWord?.title = i.bianxiWord?.word
                    }
            }
            i.bianxiWord?.let {
                // Recomputed on every bind from isStudied, so the level follows the latest study
                // state even for a cached word.
                it.level = if (i.uwid == null) 0 else {
                    if (studyViewModel.isStudied(i.uwid as String)) 1 else 0
                }
            }

            //处理来源词，标为特殊颜色
            i.bianxiWord?.let {
                // Only for words with a non-empty laiyuan: each occurrence of parentWord is
                // wrapped in a green font tag. The contains check matters because word is cached
                // and mutated, so a rebind would otherwise wrap the text again. For example, word
                // "ab" with parent "a" becomes "<font color='#71B588'>a</font>b", and the next
                // bind leaves it unchanged.
                it.laiyuan?.takeIf { laiyuan -> laiyuan.isNotEmpty() }?.run {
                    val parentKey = it.parentWord
                    it.word = if (parentKey.isNullOrEmpty() || it.word.contains("<font color='#71B588'>${parentKey}</font>")){
                        it.word
                    }else {
                        it.word.replace(parentKey,"<font color='#71B588'>${parentKey}</font>")
                    }
                }

                // The title falls back to the word as it stands now, which may already carry the
                // colour tag.
                if ( it.title.isNullOrEmpty()){
                    it.title = it.word
                }
            }


            // Clearing changes the cached object, so chn stays null for later binds of this item.
            if (!studyViewModel.enabled){
                i.bianxiWord?.chn = null
            }
            // Runs after the tagging step, so a headInfo word replaces any tagged word, and its
            // pinyin is set first.
            i.bianxiWord?.apply {
                headInfo?.let {
                    i.bianxiWord?.pinyin = it.pinyin
                    i.bianxiWord?.word = it.word.toString()
                }
            }

            //info中有拼音时优先使用
            i.bianxiWord?.info?.apply {
                if(isJsonObject) {
                    // A missing pinyin key yields "", which leaves the headInfo or cached pinyin
                    // in place. Only a non-empty value overrides it.
                    val pinyin = asJsonObject["pinyin"]?.asString ?: "";
                    if (pinyin.toString().isNotEmpty()){
                        i.bianxiWord?.pinyin = pinyin.toString()
                    }
                }
            }
        }
        //设置数据和绑定UI
        b.setFulu(i)
        // The listener is reset on every bind, so a recycled view plays the uwid of the item now
        // shown.
        val audioVew = holder!!.itemView.findViewById(R.id.siv_example_sound) as AudioImageView
        audioVew.setOnClickListener { studyViewModel.playUwidAudio(i.uwid, audioVew) }

    }

    override fun getItemViewType(index: Int): Int {
        val item = items?.get(index) as FuluIndexInfo?
        return item?.viewType ?: 1

    }

    override fun bindFirstItemContent(binding: ViewDataBinding, item: FuluIndexInfo, holder: RecyclerView.ViewHolder) {
        val b = binding as LayoutIndexFuluHeaderBinding
        val i = item as FuluIndexInfo
        b.setInfo(i)
        b.tvHotWordHeader.setTextColor(
            ContextCompat.getColor(
                context,
                if (selectedName == i.name) R.color.main_red else R.color.font_color_main
            )
        )

    }

    /**
     * This block runs after the property initializers, so authorized is set before the first bind.
     */
    init {
        refreshAuthorization()
    }

    fun refreshAuthorization() {
        // The membership check is repeated here because it can change while the adapter lives.
        authorized = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.getAppMembershipGrant(), true)
        notifyDataSetChanged()
    }

    /**
     * Held as a set so the lookup on each bind does not depend on list length. Duplicate uids
     * collapse.
     */
    fun setUnauthorizedUids(uids: List<String>) {
        unauthorizedUids = uids.toSet()
        notifyDataSetChanged()
    }

    fun updateExpandedState(state: String) {
        expandedState = state
        notifyDataSetChanged()
    }
}
