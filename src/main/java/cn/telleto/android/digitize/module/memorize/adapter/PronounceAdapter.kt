/*
 * Lists a word's pronunciations with BaseQuickAdapter, and each item must be a
 * DictWord.DictPronounce. convert binds the data binding to the row view, shows the symbol and
 * play-sound views, and tints the play icon. It then sets the symbol text in a typeface chosen by
 * the app type id. Taps go to itemClickListener when one is set, with the pronounce object placed
 * in the view tag. Otherwise they go to a ClickDispatcher with code 16.
 */
package cn.telleto.android.digitize.module.memorize.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FycdPronounceItemLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.CustomTypefaceSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi

import welderex.callback.ClickDispatcher

class PronounceAdapter(val viewModel: BaseViewModel) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.fycd_pronounce_item_layout) {

    var itemClickListener: PronounceClickListener? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        val viewHolder = holder
        val pronounce = item as DictWord.DictPronounce
        // If no binding can be attached to the row view, the row is left as it is.
        val dataBinding = DataBindingUtil.bind<FycdPronounceItemLayoutBinding>(viewHolder.itemView) ?: return

        dataBinding.symbol.visibility = View.VISIBLE
        dataBinding.playSound.visibility = View.VISIBLE

        dataBinding.playSound?.setColorFilter(ContextCompat.getColor(context, R.color.play_sound_red))

        val symbol = pronounce.symbol
        if (symbol != null) {
            var spannableStringBuilder = SpannableStringBuilder()
            if (symbol.isNotBlank()) {
                val spannableString = SpannableString(symbol)
                // An app type id of 10010 uses the lang.ttf typeface, and any other id uses
                // pinyin.ttf.
                val typeface = if (appTypeDtype == 10010) {
                    ResourceBuilder.getInstance()
                    BaseApplication.getApplication2()
                    WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
                } else {
                    ResourceBuilder.getInstance()
                    BaseApplication.getApplication2()
                    WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                }
                // The span covers the whole symbol with size 15F. A blank symbol skips this step,
                // so the row gets empty text and keeps nothing from a recycled view; a null symbol
                // leaves the text unchanged.
                spannableString.setSpan(CustomTypefaceSpan("symbol", typeface, 15F), 0, symbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(spannableString)
            }
            viewHolder.setText(R.id.symbol, spannableStringBuilder)
        }

        // Every row shares one listener, and it is attached only after that row's pronounce object
        // is put in the tag.
        if (itemClickListener != null) {
            viewHolder.itemView.tag = pronounce
            viewHolder.itemView.setOnClickListener(itemClickListener)
        } else {
            viewHolder.itemView.setOnClickListener(ClickDispatcher(this, dataBinding, 16, pronounce))
        }
    }

    companion object {
        const val defaultType = 0
    }

    /**
     * Read once, on the first access, and reused for every later row.
     */
    private val appTypeDtype by lazy { WelderexAppEnvApi.getGtypeId() }
}
