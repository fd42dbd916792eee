/*
 * A two-layout adapter for the writing-guide index that binds header rows with the header binding
 * and other rows with the image item binding. On its first bind, each item loads a BianxiWordInfo
 * through the view model, trying the .bianxi, .example and .dict data in turn, and caches the
 * result on the item. Each bind then updates the cached object's studied level, its truncated
 * title, its vertical author text, its hidden translation and its head-info overrides.
 * Authorization is read at construction and whenever checkAuthorization is called, and it decides
 * together with each item's free flag whether a row is shown as unlocked.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FuluWriteGuideImgItemBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi

class FuluWriteGuideAdapter(
    context: Context,
    val viewModel: FuluStudyViewModel
) : DoubleSimpleBindingAdapter<FuluIndexInfo, LayoutIndexFuluHeaderBinding, FuluWriteGuideImgItemBinding>(
    context,
    R.layout.layout_index_fulu_header,
    R.layout.fulu_write_guide_img_item
) {
    var isAuthorized: Boolean = false

    init {
        // Authorization is read before any item binds, so the first bind already uses the right
        // lock state.
        checkAuthorization()
    }


    override fun bindFirstItemContent(
        binding: ViewDataBinding,
        item: FuluIndexInfo,
        holder: RecyclerView.ViewHolder
    ) {
        // This cast relies on the view type chosen by getItemViewType matching the header layout;
        // any other binding type throws.
        binding as LayoutIndexFuluHeaderBinding
        binding.setInfo(item)
    }

    override fun bindSecondItemContent(
        binding: ViewDataBinding,
        item: FuluIndexInfo,
        holder: RecyclerView.ViewHolder
    ) {
        binding as FuluWriteGuideImgItemBinding
        val info = item

        // The lookup runs only while nothing is cached, so later rebinds skip it. If all three
        // sources return null, the lookup is tried again on the next bind.
        if (info.bianxiWord == null) {
            info.bianxiWord = (viewModel.getCikuDataByUwid(
                BianxiWordInfo::class.java,
                info.uwid.toString(),
                ".bianxi",
                10035
            )
                ?: viewModel.getCikuDataByUwid(
                    BianxiWordInfo::class.java,
                    info.uwid.toString(),
                    ".example",
                    10035
                )
                    ) ?: viewModel.getCikuDataByUwid(BianxiWordInfo::class.java, info.uwid.toString(), ".dict", 10035)
        }

        //是否学习过
        info.bianxiWord?.let {
            val uwid = info.uwid
            // The level is recomputed on every bind, so it follows the current studied state.
            it.level = if (uwid != null && viewModel.isStudied(uwid)) 1 else 0
        }
        //处理标题
        info.bianxiWord?.let {
            var title = (if (it.title.isNullOrEmpty()) it.word else it.title).toString()
            // A 25-character title becomes its first 20 characters plus "...", which is 23
            // characters in total. A title of exactly 20 characters is left unchanged.
            if (title.length > 20) {
                title = title.slice(0 until 20) + "..."
            }
            it.titleFull = title
            // The cleaned author string is split into characters, limited to 20, and joined with
            // newlines to give one character per line, so "ABC" becomes "A\nB\nC". A null author
            // yields null.
            it.authorText = StringTool.cleanAndTrim(it.author?.asString)?.toCharArray()?.toList()?.take(20)?.joinToString("\n")
        }

        if (!viewModel.enabled) {
            // Because the object stays cached on the item, the cleared chn remains null on later
            // binds.
            info.bianxiWord?.chn = null
        }


        info.bianxiWord?.headInfo?.let {
            // These overrides run after titleFull is built, so the title still uses the word as it
            // was before the head-info override.
            info.bianxiWord?.pinyin = it.pinyin
            info.bianxiWord?.word = it.word.toString()
        }


        binding.setInfo(info)
        // A row is unlocked when the membership is authorized or the item is free.
        binding.setAuth(isAuthorized || info.isFree)
        // When uwid is null, the master flag is bound as null.
        binding.setMaster(info.uwid?.let { viewModel.isStudied(it) })
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item or a null viewType falls back to view type 1.
        return (this.items?.get(position) as FuluIndexInfo?)?.viewType ?: 1
    }

    fun checkAuthorization() {
        val appKey = WelderexAppEnvApi.appMembershipGrant
        isAuthorized = WelderexAppAuthApi.isAuthorize(appKey, true)
        // Rebinding every row applies the new authorization state to the rows that are already
        // shown.
        notifyDataSetChanged()
    }
}
