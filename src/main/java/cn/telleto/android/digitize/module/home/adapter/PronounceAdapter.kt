/*
 * Lists the pronunciations of a dictionary word, one row each. Each row shows one styled text: the
 * pronunciation's other field in italic, then its symbol (or its pinyin) in a font picked by the
 * app's gtype id. Tapping a row either plays the sound through the view model or hands the row to
 * an outside clickListener. getPlaySoundViews gathers the play-button views of rows that are
 * currently bound.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.PronounceItemLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.widgets.view.WordShowClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import java.util.ArrayList

/**
 *@description:汉字音标展示的adapter
 */
class PronounceAdapter(val viewModel: BaseViewModel) : BaseQuickAdapter<DictWord.DictPronounce, BaseDataBindingHolder<PronounceItemLayoutBinding>>(R.layout.pronounce_item_layout, null) {

    /**
     * The gtype id is read on the first bind and then reused for the life of the adapter.
     */
    private val appTypeDtype = lazy { WelderexAppEnvApi.getGtypeId() }

    var text: String? = null

    /** Language of the word whose pronunciations are listed. */
    var language: String? = null

    /**
     * When set, this replaces the default playback. The listener finds the tapped pronunciation in
     * the row's tag.
     */
    var clickListener: View.OnClickListener? = null

    init {
        val list = mutableListOf<MultiItemEntity>()
    }

    override fun convert(holder: BaseDataBindingHolder<PronounceItemLayoutBinding>, pron: DictWord.DictPronounce) {
        val view = holder.dataBinding as? PronounceItemLayoutBinding ?: return
        view.symbol.visibility = View.VISIBLE
        view.playSound.visibility = View.VISIBLE
        view.playSound?.setColorFilter(ContextCompat.getColor(context, R.color.theme_color))
        // The pinyin is used only when the symbol is an empty string. A null symbol gives null
        // here, and the elvis turns it into "", so the pinyin is not tried.
        val symbol = pron.symbol.let {
            if (it?.isEmpty() == true) pron.pinyin else it
        } ?: ""

        val audio = pron.other

        val color = ContextCompat.getColor(context, R.color.theme_color)

        val span = SpannableStringBuilder()
        // For gtype id 10035 only, a piece from text2Html is placed before everything else in the
        // row text.
        if(appTypeDtype.value == 10035){
                span.append(WelderexAppStringApi.text2Html(""))
        }

        //先设置translation
        if (!audio.isNullOrEmpty()) {
            // The trailing space keeps the audio text apart from the symbol. The span runs to
            // audio.length + 1, so the space is italic too; for example "n." becomes "n. " with
            // the span over 0..3.
            val ss2 = SpannableString("$audio ")
            ResourceBuilder.getInstance()
            BaseApplication.getApplication()
            ss2.setSpan(CustomTypefaceSpan("symbol", WelderexAppResApi.getTypefaceByName("font/italic.ttf"), 14F), 0, audio.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.append(ss2)
        }
        // A symbol that is only whitespace adds nothing, so such a row can show only the italic
        // part.
        if(!symbol.isBlank()){
            val ss1 = SpannableString(symbol)
            //设置pinyin字体
            if (appTypeDtype.value == 10010) {
                ResourceBuilder.getInstance()
                BaseApplication.getApplication()
                ss1.setSpan(CustomTypefaceSpan("symbol", WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf"), 15F), 0, symbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                ResourceBuilder.getInstance()
                BaseApplication.getApplication()
                ss1.setSpan(CustomTypefaceSpan("symbol", WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"), 15F), 0, symbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            span.append(ss1)
        }
        // The row text is set even when it is empty, while the symbol and play views stay visible.
        holder.setText(R.id.symbol, span)

        //点击事件监听
        if (clickListener == null) {
            view.root.setOnClickListener { viewModel.playPronounce(pron, view.playSound) }
        } else {
            // The tag is written only in this branch. That lets one shared listener tell which
            // pronunciation was tapped.
            view.root.tag = pron
            view.root.setOnClickListener(clickListener)
        }
    }

    fun getPlaySoundViews(): ArrayList<View> {
        val audioList = ArrayList<View>()
        // getViewByPosition gives null for a position with no bound holder. Such positions are
        // skipped, as are views that are not an AudioImageView.
        for (index in 0..itemCount) {
            val view = getViewByPosition(index, R.id.play_sound)
            if (view != null && view is AudioImageView) {
                audioList.add(view)
            }
        }
        return audioList
    }
}
