/*
 * Binds a list that mixes header rows with writing-guide image rows of appendix entries. The item
 * rows resolve their detail lazily through the view model. The adapter holds a cached membership
 * flag that, along with each entry's free flag, decides whether the row's auth binding is true,
 * and that flag is refreshed by loadMembership.
 */
package welderex.hub

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.FuluWriteGuideImgItemBinding
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBinding
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppEnvApi

class FuluIndexAdapter2(context: Context, val viewModel: WordSearchViewModel2) : BaseBindingAdapter(context, R.layout.layout_index_fulu_header, R.layout.fulu_write_guide_img_item) {
    /**
     * Cached result of the membership check; it is read at every item bind and changed only by
     * loadMembership.
     */
    var membershipGranted = false

    init {
        ArrayList<Any>()
        ArrayList<Any>()
        // Runs during construction, so the flag is set before the first bind; it also calls
        // notifyDataSetChanged.
        loadMembership()
    }

    override fun onBindItem(binding: ViewDataBinding, item: Any, holder: RecyclerView.ViewHolder) {
        binding as FuluWriteGuideImgItemBinding
        val infoTemp = item as FuluIndexInfo
        // The detail is looked up in the .bianxi, .example and .dict sources in that order and
        // cached on the entry. If all three return null, the lookup is repeated on the next bind.
        if (infoTemp.bianxiWord == null) {
            var data = viewModel.getWordInfo(BianxiWordInfo::class.java, "${infoTemp.uwid}", ".bianxi", 10035)
            if (data == null) {
                data = viewModel.getWordInfo(BianxiWordInfo::class.java, "${infoTemp.uwid}", ".example", 10035)
                if (data == null) {
                    data = viewModel.getWordInfo(BianxiWordInfo::class.java, "${infoTemp.uwid}", ".dict", 10035)
                }
            }
            infoTemp.bianxiWord = data
        }
        infoTemp.bianxiWord?.run {
            // Level is 1 when the entry's uwid has been studied and 0 otherwise, including when
            // uwid is null.
            level = if (infoTemp.uwid?.run { viewModel.isUwidStudied(this) } == true) 1 else 0
        }
        infoTemp.bianxiWord?.run {
            val headTitle = (if (title.isNullOrEmpty()) word else title).toString()
            // substring(0..20) keeps 21 characters, so a 25-character title becomes its first 21
            // characters followed by "...", while a 20-character title is kept whole.
            titleFull = if (headTitle.length > 20) headTitle.substring(0..20) + "..." else headTitle
            // The converted author text is cut to its first 20 characters and joined one per line.
            authorText = TextConverter.convert(author?.asString)?.toCharArray()?.toList()?.take(20)?.joinToString("\n")
        }
        if (!viewModel.isActive) {
            // When the view model is not active the chn field is cleared on the cached detail
            // itself, so it stays null on later binds.
            infoTemp.bianxiWord?.chn = null
        }
        infoTemp.bianxiWord?.run {
            // When headInfo is present, its pinyin and word replace the detail's own values.
            headInfo?.run {
                infoTemp.bianxiWord?.pinyin = pinyin
                infoTemp.bianxiWord?.word = "$word"
            }
        }
        binding.info = infoTemp
        binding.auth = if (membershipGranted || infoTemp.isFree) true else false  // 免费的时候不用校验直接授权
        binding.master = infoTemp.uwid?.run { viewModel.isUwidStudied(this) }
    }

    override fun onBindAlternateItem(binding: ViewDataBinding, item: Any, holder: RecyclerView.ViewHolder) {
        binding as LayoutIndexFuluHeaderBinding
        val infoTemp = item as FuluIndexInfo
        binding.info = infoTemp
    }

    override fun getItemViewType(position: Int): Int {
        // Any item whose viewType is missing, or which is absent, is treated as view type 1.
        val data = items?.get(position)
        return data?.viewType ?: 1
    }

    fun loadMembership() {
        // Rechecks the membership grant and rebinds every row, so calling it again refreshes the
        // auth state after the grant changes.
        val appMembershipGrant = WelderexAppEnvApi.appMembershipGrant
        membershipGranted = FreeTrialQuota.isAuthorized(appMembershipGrant, true)
        notifyDataSetChanged()
    }
}
