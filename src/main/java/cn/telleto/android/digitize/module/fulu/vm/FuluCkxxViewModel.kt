/*
 * Loads a bundled JSON list of categorized reference entries and builds definition text with
 * tappable animated sound icons for TextViews. reloadCkxxDatas reads and parses the asset on the
 * IO dispatcher and filters entries by searchKeyword. It flattens each category that still has
 * entries into a header row followed by those entries, then posts the list and the category keys
 * to LiveData. Both append methods fill a SpannableStringBuilder through appendDefWithSound and
 * install a touch listener that fires the span under a finger-down at once. appendDefWithSound
 * puts a click span over the definition and an image span plus a click span over three trailing
 * spaces; each click runs the caller's callback.
 */
package cn.telleto.android.digitize.module.fulu.vm

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.FuluCkxxCategoryInfo
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import cn.telleto.android.digitize.widgets.AnimatedSoundDrawable
import cn.telleto.android.digitize.widgets.AnimatedSoundImageSpan
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuluCkxxViewModel : BaseViewModel() {


    val toolbarConfig: MutableLiveData<BaseToolbarConfig> = MutableLiveData(BaseToolbarConfig().apply {

    })


    /**
     * Flat list for display, mixing header rows (viewType 0) with the entries that follow them.
     */
    val ckxxList: MutableLiveData<List<FuluCkxxInfo>> = MutableLiveData()

    /**
     * Keys of the categories that kept at least one entry, in the same order as their header rows
     * in ckxxList.
     */
    val categoryKeys: MutableLiveData<List<String>> = MutableLiveData()


    /**
     * Emits the ckxx_titles string array once, when first observed.
     */
    val titleList = liveData {
        emit(
            BaseApplication.getApplication().resources.getStringArray(R.array.ckxx_titles)
                .toList()
        )
    }


    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val clickEvent: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Null or empty means no filtering; reloadCkxxDatas reads it once when the reload starts.
     */
    val searchKeyword: MutableLiveData<String?> = MutableLiveData()



    /**
     * Rebuilds ckxxList and categoryKeys from the asset on every call, applying the current
     * searchKeyword.
     */
    fun reloadCkxxDatas() {
        viewModelScope.launch(Dispatchers.IO) {
            // Captured once so the whole pass filters with one value even if searchKeyword changes
            // while the asset is read.
            val keyword = searchKeyword.value
            val ckxxJson =
                FileStorageApi.readAssetText(BaseApplication.getApplication(), "json/fulu_ckxx.json")
            val categoryList =
                gson.fromJson<List<FuluCkxxCategoryInfo>>(
                    ckxxJson, object : TypeToken<List<FuluCkxxCategoryInfo>>() {}.type
                )
            val ckxxInfoList = mutableListOf<FuluCkxxInfo>()
            val categoryKeysList = mutableListOf<String>()
            for (categoryInfo in categoryList) {
                // Header row. Its childCount is the category's full size, not the filtered count:
                // a category of 5 entries with 2 matches gives childCount 5 followed by 2 entries.
                val categoryInfo2 = FuluCkxxInfo()
                categoryInfo2.viewType = 0
                categoryInfo2.childCount = categoryInfo.list.size
                categoryInfo2.name = categoryInfo.key

                val filterList = mutableListOf<FuluCkxxInfo>()
                if (keyword.isNullOrEmpty()) {
                    filterList.addAll(categoryInfo.list)
                } else {
                    // keep entries whose word, Chinese text or any variant definition contains the keyword
                    val categoryInfoList = categoryInfo.list.filter {
                        // Matching ignores case, and a null field never matches.
                        if (it.word?.contains(keyword, true) == true) {
                            return@filter true
                        } else if (it.chn?.contains(keyword, true) == true) {
                            return@filter true
                        } else if (it.variant?.filter {
                                return@filter it.def?.contains(keyword, true) == true
                            }?.isNotEmpty() == true) {
                            return@filter true
                        }
                        return@filter false
                    }
                    filterList.addAll(categoryInfoList)
                }
                // A category with nothing left is dropped entirely: no header, no entries, no key.
                if (filterList.isNotEmpty()) {
                    ckxxInfoList.add(categoryInfo2)
                    ckxxInfoList.addAll(filterList)
                    categoryKeysList.add(categoryInfo.key)
                }
            }
            // postValue is used because this coroutine runs off the main thread.
            categoryKeys.postValue(categoryKeysList)
            ckxxList.postValue(ckxxInfoList)
        }
    }


    /**
     * Renders every variant of one entry into tv as a single line: a fixed prefix, then each
     * definition followed by its own sound icon.
     */
    fun wordDefAppendAnimateSound(
        context: Context,
        tv: AppCompatTextView,
        list: List<FuluCkxxInfo.VariantInfo>,
    ) {
        val spans = mutableListOf<AnimatedSoundImageSpan>()
        val stringBuilder = SpannableStringBuilder()
        // The prefix is always an italic "adj" plus two non-breaking spaces, whatever the variants
        // contain.
        stringBuilder.append(WelderexAppStringApi.text2Html("<i>adj</i>&nbsp;&nbsp;"))
        for (variantInfo in list) {
            // Turns <ci> tags into font tags that text2Html can render; each closing tag also
            // gains a trailing space.
            val def = variantInfo.def?.replace("<ci>", "<font color='#343434'>")
                ?.replace("</ci>", " </font>")
            // Each variant gets its own drawable and callback; tapping either its text or its icon
            // passes that variant's pron to playSpanSound when pron is set.
            appendDefWithSound(context, stringBuilder, tv, def.orEmpty(), intArrayOf(
                R.drawable.ic_sound_read1,
                R.drawable.ic_sound_read2,
                R.drawable.ic_sound_read3,
            ), function = { span, click ->
                span?.let {
                    spans.add(it)
                }
                variantInfo.pron?.let {
                    playSpanSound(viewModelScope, span, it, null)
                }
            })
        }
        tv.text = stringBuilder
        tv.movementMethod = LinkMovementMethod.getInstance()
        // a touch down on a clickable span triggers it right away
        tv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                v as TextView
                val buffer = v.text
                val action = event.action
                // Only ACTION_DOWN is handled here; other events return false and are left to
                // LinkMovementMethod.
                if (buffer is SpannedString && action == MotionEvent.ACTION_DOWN) {
                    val x = event.x
                    val y = event.y
                    // Converts the touch point to layout coordinates by removing the padding and
                    // adding the scroll offset, then maps it to a line and a character offset.
                    val cx = x - v!!.totalPaddingLeft + v!!.scrollX
                    val cy = y - v!!.totalPaddingTop + v!!.scrollY
                    val layout = v!!.layout
                    val line = layout!!.getLineForVertical(cy.toInt())
                    val off = layout.getOffsetForHorizontal(line, cx)
                    // Takes the first ClickableSpan covering that character, either a definition
                    // span or an icon span.
                    var url = buffer.getSpans(off, off, ClickableSpan::class.java)
                    if (url.isNotEmpty()) {
                        url[0].onClick(v)
                        return true
                    }
                }
                return false
            }
        })
    }


    /**
     * Single-definition form of wordDefAppendAnimateSound: no prefix, and one pronounce object is
     * shared by the text and the icon.
     */
    fun wordSymbolAppendAnimateSound(
        context: Context,
        tv: AppCompatTextView,
        def: String,
        pronounce: DictWord.DictPronounce?,
    ) {
        val spans = mutableListOf<AnimatedSoundImageSpan>()
        val stringBuilder = SpannableStringBuilder()
        appendDefWithSound(context, stringBuilder, tv, def.toString(), intArrayOf(
            R.drawable.ic_sound_read1,
            R.drawable.ic_sound_read2,
            R.drawable.ic_sound_read3,
        ), function = { span, click ->
            span?.let {
                spans.add(it)
            }
            pronounce?.let {
                playSpanSound(viewModelScope, span, it, null)
            }
        })
        tv.text = stringBuilder
        tv.movementMethod = LinkMovementMethod.getInstance()
        // a touch down on a clickable span triggers it right away
        tv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                v as TextView
                val buffer = v.text
                val action = event.action
                if (buffer is SpannedString && action == MotionEvent.ACTION_DOWN) {
                    val x = event.x
                    val y = event.y
                    val cx = x - v!!.totalPaddingLeft + v!!.scrollX
                    val cy = y - v!!.totalPaddingTop + v!!.scrollY
                    val layout = v!!.layout
                    val line = layout!!.getLineForVertical(cy.toInt())
                    val off = layout.getOffsetForHorizontal(line, cx)
                    var url = buffer.getSpans(off, off, ClickableSpan::class.java)
                    if (url.isNotEmpty()) {
                        url[0].onClick(v)
                        return true
                    }
                }
                return false
            }
        })
    }



    companion object {
        /**
         * Appends def, rendered from HTML, to stringBuilder, followed by a sound icon. The
         * callback's Boolean is true when the definition text was tapped and false when the icon
         * was tapped.
         */
        fun appendDefWithSound(
            context: Context,
            stringBuilder: SpannableStringBuilder,
            tv: TextView,
            def: String,
            soundRids: IntArray,
            function: (AnimatedSoundImageSpan?, Boolean) -> Unit,
        ) {
            // makes sure the shared resource builder exists
            ResourceBuilder.getInstance()
            val tp = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
            val textTypeFace =
                CustomTypefaceSpan("define", tp, 14f, ContextCompat.getColor(context, R.color.read_search_def))
            var animatedSoundImageSpan: AnimatedSoundImageSpan? = null

            // Every animation update posts an invalidate on tv so the TextView redraws the current
            // frame.
            val drawable = AnimatedSoundDrawable(soundRids, object : AnimatedSoundDrawable.UpdateListener {
                override fun onUpdate() {
                    tv.postInvalidate()
                }
            })
            animatedSoundImageSpan = AnimatedSoundImageSpan(drawable)

            val soundClickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Only an icon tap starts the icon animation; a definition tap just runs the
                    // callback.
                    function.invoke(animatedSoundImageSpan, false)
                    animatedSoundImageSpan?.startAnimation()
                }
            }

            val defTvClickSpan = object : ClickableSpan() {
                override fun onClick(p0: View) {
                    function.invoke(animatedSoundImageSpan, true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //hide bottom line
                }
            }

            // An empty def adds no text and no definition span, but the icon is still appended.
            if (def.isNotEmpty()) {
                val startPos = stringBuilder.length
                stringBuilder.append(WelderexAppStringApi.text2Html(def))
                // The span covers exactly the rendered text: with builder length 10 and 6 rendered
                // characters it spans 10 to 16.
                stringBuilder.setSpan(
                    defTvClickSpan,
                    startPos,
                    stringBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            animatedSoundImageSpan?.let {
                val spans = arrayOf(animatedSoundImageSpan, soundClickSpan)
                val startPos = stringBuilder.length
                // The three spaces give the image span and its click span one shared range, so a
                // tap on the icon lands on soundClickSpan.
                stringBuilder.append("   ")
                spans.forEach {
                    stringBuilder.setSpan(
                        it,
                        startPos,
                        stringBuilder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }



}
