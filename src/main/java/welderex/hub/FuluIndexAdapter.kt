/*
 * Binds a list of FuluIndexInfo rows, choosing the header or item layout from each row's viewType.
 * Item binding sets an auth flag, then fills in the row's BianxiWordInfo and reshapes it in place.
 * Headers are coloured by comparing their name with selectedName. isAuthorized is loaded at
 * construction and refreshed each time loadMembershipGrant runs, which rebinds every row.
 */
package welderex.hub

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.ItemFuluIndexBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.framework.api.WelderexAppEnvApi

class FuluIndexAdapter(
    context: Context?,
    val viewModel: FuluWordsViewModel,
    val source: String?
) :
    BaseBindingAdapter( context!!,R.layout.layout_index_fulu_header, R.layout.item_fulu_index) {
    /**
     * A header whose name equals this value is drawn in main_red and the others in
     * font_color_main. A change only shows after a rebind.
     */
    var selectedName: String? = null

    var isAuthorized = false

    init {
        loadMembershipGrant()
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, viewHolder: RecyclerView.ViewHolder) {
        val bind = binding as ItemFuluIndexBinding
        val ui = item as FuluIndexInfo
        // Free rows are always authorized; other rows follow isAuthorized.
        if (ui.isFree) {
            bind.auth = true
        } else {
            bind.auth = isAuthorized
        }
        // Without a uwid, the word is rebuilt from wordKey on each bind, or set to null if wordKey
        // is null, and none of the steps below run.
        if (ui.uwid.isNullOrEmpty()) {
            ui.bianxiWord = ui.wordKey?.let { BianxiWordInfo(it) }
        } else {
            //初始化辨析信息
            if (ui.bianxiWord == null) {
                val bianxiInfo = viewModel.findBianxiInfo(viewModel.defaultDtype, ui.uwid.toString())
                //for "fla06" the title is the word itself
                if (source == "fla06" && bianxiInfo != null) {
                    bianxiInfo.title = bianxiInfo.word
                }
                ui.bianxiWord = bianxiInfo
            }
            // level is recomputed on each bind: 1 when the uwid has been studied, otherwise 0.
            ui.bianxiWord?.level = if (ui.uwid != null && viewModel.isUwidStudied(ui.uwid!!)) 1 else 0
            if (ui.bianxiWord != null) {
                val source = ui.bianxiWord!!.laiyuan
                if (!source.isNullOrEmpty() ) {
                    val parent = ui.bianxiWord!!.parentWord
                    val word = ui.bianxiWord!!.word
                    // The contains check keeps a repeat bind from wrapping the parent a second
                    // time. replace wraps every occurrence, so parent "ab" in "abxab" gets two
                    // font tags.
                    val newWord = if (!parent.isNullOrEmpty() && !word.contains("<font color='#71B588'>$parent</font>")) {
                        word!!.replace(parent!!, "<font color='#71B588'>$parent</font>")

                    } else {
                        word
                    }
                    ui.bianxiWord!!.word = newWord

                }
                if (ui.bianxiWord?.title.isNullOrEmpty()) {
                    ui.bianxiWord?.title = ui.bianxiWord?.word
                }

            }

            //非主动练习，则不显示chn
            if (!viewModel.isActive) {

                ui.bianxiWord?.chn = null

            }

            //处理汉字拆分的样式及拼音
            if (ui.bianxiWord != null) {
                // When headInfo is present it overrides pinyin and word, replacing the highlighted
                // word built above.
                val head = ui.bianxiWord!!.headInfo
                if (head != null) {
                    ui.bianxiWord?.pinyin = head.pinyin
                    ui.bianxiWord?.word = head.word.toString()

                }
            }
            if (ui.bianxiWord != null) {
                //info 为 JsonObject 时取其中的 pinyin
                val jsonObject = ui.bianxiWord!!.info
                // A non-empty pinyin inside a JSON-object info wins over headInfo's pinyin. A
                // missing or empty value keeps the earlier one.
                if (jsonObject != null && jsonObject.isJsonObject) {
                    val json = jsonObject.asJsonObject
                    val pinyin = json["pinyin"]?.asString ?: ""
                    if (pinyin.isNotEmpty()) {
                        ui.bianxiWord?.pinyin = pinyin
                    }
                }
            }
        }

        bind.fulu = ui

        // A new listener is set on every bind, so a recycled view plays the row it now shows.
        viewHolder.itemView.findViewById<AudioImageView>(R.id.siv_example_sound).apply {
            setOnClickListener(ExampleSoundClickListener(1, this@FuluIndexAdapter , ui, this))
        }
    }

    override fun bindHeader(binding: ViewDataBinding?, item: Any?, viewHolder: RecyclerView.ViewHolder) {
        val bind = binding as LayoutIndexFuluHeaderBinding
        val ui = item as FuluIndexInfo

        bind.info = ui

        bind.tvHotWordHeader.setTextColor(
            ContextCompat.getColor(
            context,
            if (selectedName == ui.name) R.color.main_red else R.color.font_color_main
        ))
    }

    override fun getItemViewType(position: Int): Int {

        // A null row or a null viewType falls back to type 1.
        val ui = items?.get(position) as FuluIndexInfo?

        return ui?.viewType ?: 1

    }

    /**
     * Passes the current grant with true to the checker, then notifyDataSetChanged rebinds all
     * rows so the auth flags of non-free rows pick up the result.
     */
    fun loadMembershipGrant() = WelderexAppEnvApi.appMembershipGrant.let { appMembershipGrant ->
        isAuthorized = MembershipChecker.quota.isAuthorized(appMembershipGrant, true)
        notifyDataSetChanged()
    }

}
