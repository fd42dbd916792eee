/*
 * Holds the LiveData a screen observes: toolbar config, entries, titles, loading flag and keyword.
 * applySpans appends a string to a SpannableStringBuilder and makes it clickable. It then appends
 * a three-space placeholder carrying an animated frame span and a restart click span. The frame
 * span is passed, through a shared Ref, to both click spans together with the rb callback, so the
 * clicks can reach that frame span.
 */
package welderex.hub

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import kotlin.jvm.internal.Ref

class CkxxViewModel : DictHubViewModel() {

    val toolbarConfig = MutableLiveData(BaseToolbarConfig())

    val ckxxInfos: MutableLiveData<List<FuluCkxxInfo>> = MutableLiveData()

    val titleList = MutableLiveData<List<String>>()

    /**
     * The liveData builder emits the titles from the ckxx_titles array once it is observed.
     */
    val ckxxTitles: LiveData<List<String>> = liveData {
        val titles = BaseApplication.getInstance().resources.getStringArray(R.array.ckxx_titles).toList()
        emit(titles)
    }

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    companion object {

        fun applySpans(
            context: Context,
            builder: SpannableStringBuilder,
            view: AppCompatTextView,
            s: String,
            images: IntArray,
            rb: (Any, Any) -> Unit
        ) {
            DictLexiconUtils.getInstance()
            BaseApplication.getInstance()
            val pinyinTypeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")

            val definitionSpan = CustomTypefaceSpan("define", pinyinTypeface, 14f, ContextCompat.getColor(context, R.color.read_search_def))

            // Holds the frame span so that both click spans built below receive the same object.
            val pause = Ref.ObjectRef<Any?>()
            val frameSpan = FrameSpan(FrameAnimationDrawable(images, FrameUpdater(view))).also {
                pause.element = it
            }

            val restartSpan = RestartableClickSpan(rb, pause)
            val definitionClickSpan = ClickableTextSpan(rb, pause)

            if (s.isNotEmpty()) {
                // The start is taken before appending, so the click span covers only the new text.
                // For example, a builder of length 10 that grows to 15 gets the span on 10..15.
                val start = builder.length
                builder.append(WelderexAppStringApi.text2Html(s))
                builder.setSpan(
                    definitionClickSpan,
                    start,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // 框框
            if (pause.element != null) {
                val spans = arrayOf(pause.element, restartSpan)
                val pauseStart = builder.length
                // The spaces only give the frame and restart spans a range to cover. In that
                // example they occupy 15..18, and both spans share that range.
                builder.append("   ")
                spans.forEach {
                    builder.setSpan(
                        it,
                        pauseStart,
                        builder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    val keyword: MutableLiveData<String> = MutableLiveData()
}
