/*
 * Binds exam example rows in a RecyclerView, turning each row's TextView into the example sentence
 * followed by an animated speaker icon. The sentence span and the icon's click span share one
 * PronounceAction and one SpeakIconSpan holder, so a tap on either acts on the same pronunciations
 * and animates the same icon. Rows with neither a sentence nor pronunciations keep only their data
 * binding.
 */
package welderex.hub

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutExamExampleSingleBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.ExamExampleEntity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class ExamExampleAdapter(val activity: BaseActivity, val viewModel: BaseRepository) :
    BaseBindingRecyclerAdapter(activity, R.layout.layout_exam_example_single) {
    override fun bind(binding: ViewDataBinding, o: Any?, holder: RecyclerView.ViewHolder) {
        binding as LayoutExamExampleSingleBinding
        val example = o as ExamExampleEntity
        binding.data = example
        // nothing to show without a sentence and without pronunciations
        if (example.word.isNullOrEmpty() && example.pron.isNullOrEmpty()) {
            return
        }
        val textView: TextView = binding.tvExampleSetence
        // Null fields become empty values so span building needs no further checks; a row with
        // pronunciations but no sentence still gets the icon.
        val sentence = example.word ?: ""
        val uwid = example.uwid ?: ""
        val examplePronChar: List<DictWord.DictPronounce> = example.pron ?: emptyList()
        val builder = SpannableStringBuilder()
        val soundFrames = intArrayOf(R.drawable.ic_sound_read1, R.drawable.ic_sound_read2, R.drawable.ic_sound_read3)
        val action = PronounceAction(examplePronChar, (this@ExamExampleAdapter), uwid)
        val typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        CustomTypefaceSpan("define", typeface, 18f, ContextCompat.getColor(context, R.color.read_search_def))
        // the animated sound icon is shared with both click spans
        val speakSpan = MutableHolder<SpeakIconSpan>()
        // The drawable cycles through the three sound frames and receives the text view through an
        // invalidator, since the icon is drawn inside the text.
        speakSpan.value = SpeakIconSpan(FrameAnimDrawable(soundFrames, TextViewInvalidator(textView)))
        val speakClickSpan = SpeakClickSpan(action, speakSpan)
        val wordClickSpan = ItemClickSpan(action, speakSpan)
        // The sentence is converted from HTML and its whole range becomes tappable through the
        // word click span.
        if (sentence.isNotEmpty()) {
            val start = builder.length
            builder.append(WelderexAppStringApi.text2Html(sentence))
            builder.setSpan(wordClickSpan, start, builder.length, 17)
        }
        if (speakSpan.value != null) {
            // Two spaces separate the sentence from the icon; the following three spaces carry
            // both the icon span and its click span, so the icon area is tappable.
            builder.append("  ")
            val spans = arrayOf(speakSpan.value, speakClickSpan)
            val start = builder.length
            builder.append("   ")
            for (span in spans) {
                builder.setSpan(span, start, builder.length, 17)
            }
        }
        textView.text = builder
        // LinkMovementMethod is what lets the click spans receive taps; the extra touch listener
        // is attached on top of it.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setOnTouchListener(SpanTouchListener())
    }

}
