/*
 * Shows a voice-input panel that turns speech recognition results into words or characters the
 * user can pick. Recognition is started with recoListener (see StartVoiceInputCallback). Its
 * final-result callback cleans the text according to language, appends it to the shared
 * voiceResults list, and passes that list to one adapter. That adapter backs both a one-row
 * horizontal list and an expanded chip grid. The toggle icon swaps the two lists with fade
 * animations, and expanded records which one is showing. Backspace first clears the results; once
 * they are empty, it deletes characters from the parent WelderexInputFragment's input and
 * recolours itself to show whether anything is left to delete.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.text.TextUtils

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentInputVoiceBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.adapter.VoiceInputResultAdapter
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

import java.util.regex.Pattern

class VoiceInputFragment : BaseVmDbFragment<BaseViewModel, FragmentInputVoiceBinding>(), View.OnClickListener {
    val searchViewModel: WordSearchViewModel by activityViewModels()

    /**
     * Null until initView runs. Both recycler views use this one adapter, so refreshing it updates
     * whichever list is visible.
     */
    var resultAdapter: VoiceInputResultAdapter? = null

    interface OnVoiceInputListener

    /**
     * Receives the chosen text through onVoiceResult. While it is null, item taps and
     * multi-character Chinese results are passed to nobody.
     */
    var inputCallback: SwitchInputPanelCallback? = null

    /**
     * False means the one-row list is showing and true means the chip grid is showing. It changes
     * only in the toggle branch of onClick.
     */
    var expanded: Boolean = false

    override fun initView2() {
    }



    /**
     * Only acts when hosted in WelderexInputFragment. Theme colour means backspace has something to
     * delete (results or the parent's input text); hint colour means it has nothing.
     */
    fun updateBackspaceColor() {
        if (parentFragment is WelderexInputFragment) {
            val originText = if (parentFragment is WelderexInputFragment) ((parentFragment as WelderexInputFragment?)?.inputText ?: "") else ""
            if ((voiceResults.isNotEmpty()) || (originText.isNotEmpty())) {
                dataBinding.backspace.setColorFilter(getColor(cn.telleto.android.digitize.R.color.theme_color))
            } else {
                dataBinding.backspace.setColorFilter(getColor(cn.telleto.android.digitize.R.color.font_color_hint))
            }
        }
    }

    override fun initData2() {
        // This listener is registered before the check() call below, so that call also runs it and
        // language matches the checked button.
        dataBinding.rgLanguage.setOnCheckedChangeListener { _, checkedId ->
            language = if (checkedId == R.id.rb_eng) "en_us" else "zh_cn"
        }
        WelderexLogApi.info(logTag, "engVoiceInputLang = $language")
        if (language == "en_us") {
            dataBinding.rgLanguage.check(cn.telleto.android.digitize.R.id.rb_eng)
        } else {
            dataBinding.rgLanguage.check(cn.telleto.android.digitize.R.id.rb_chinese)
        }
    }

    /**
     * Only "zh_cn" and "en_us" are used. Any other value checks the Chinese button in initData2,
     * but onSpeechRecognizerResult handles it in the English branch, since that branch is chosen
     * whenever language is not "zh_cn".
     */
    var language = "zh_cn"

    /**
     * StartVoiceInputCallback and backspace clear this list. Recognition results are appended to
     * it, so it relies on being cleared before each session.
     */
    val voiceResults = ArrayList<String>()

    override fun initView() {

        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        dataBinding.rvVoiceResultList.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false)

        resultAdapter = VoiceInputResultAdapter(R.layout.item_input_voice_chinese, ArrayList<String>().toMutableList()).apply {
            // A tap sends only the tapped entry to the callback, for example one candidate
            // character or one English word.
            setOnItemClickListener { adapter, _, position ->
                val textResult = adapter.data[position] as String
                inputCallback?.onVoiceResult(textResult)
            }
        }
        dataBinding.rvVoiceResultList.adapter = resultAdapter

        val chipsBuilder = ChipsLayoutManager.newBuilder(context)
        // The expanded grid puts at most three chips in each row.
        chipsBuilder.setMaxViewsInRow(3)
        chipsBuilder.withLastRow(true)
        dataBinding.rvVoiceResultListExpand.layoutManager = chipsBuilder.build()
        // The dp values are converted to pixels so the spacing between chips looks the same on
        // every screen density.
        dataBinding.rvVoiceResultListExpand.addItemDecoration(
            com.beloo.widget.chipslayoutmanager.SpacingItemDecoration(
                ScreenApi.dpToPx(
                    requireContext(),
                    8f
                ), ScreenApi.dpToPx(requireContext(), 4f)
            )
        )
        dataBinding.rvVoiceResultListExpand.adapter = resultAdapter

        dataBinding.ivRecord.setOnTouchListener(VoiceInputTouchListener(this))

        dataBinding.backspace.setOnClickListener(this)
        dataBinding.ivToggle.setOnClickListener(this)
        // The language selector stays hidden, so language keeps the value applied in initData2.
        dataBinding.rgLanguage.visibility = View.GONE
    }

    companion object {
        /**
         * Fades the view out over 300 ms and sets it to GONE at the end, so it stops taking layout
         * space.
         */
        fun animateHideView(view: RecyclerView, toUp: Boolean) {
            ViewCompat.animate(view)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(300)
                .translationYBy(if (toUp) -100F else 100F)
                .translationYBy(if (!toUp) -100F else 100F)
                .alpha(0f)
                .setListener(object : ViewPropertyAnimatorListener {

                    // Starting the fade from full opacity avoids a jump if an earlier animation
                    // left the view partly transparent.
                    override fun onAnimationStart(view: View) {
                        view.alpha = 1.0f
                    }

                    override fun onAnimationCancel(view: View) {
                    }

                    override fun onAnimationEnd(view: View) {
                        view.visibility = View.GONE
                    }

                }).start()
        }

        /**
         * Makes the view VISIBLE at alpha 0 when the animation starts, then fades it in over 300
         * ms. It moves 100 px up when fromDown is true and 100 px down otherwise; translationYBy
         * adds to the current offset.
         */
        fun animateShowView(view: RecyclerView, fromDown: Boolean) {
            ViewCompat.animate(view)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(300)
                .translationYBy(if (fromDown) -100F else 100F)
                .alpha(1f)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {
                        view.visibility = View.VISIBLE
                        view.alpha = 0.0f
                    }

                    override fun onAnimationCancel(view: View) {
                    }

                    override fun onAnimationEnd(view: View) {
                    }
                }).start()
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        val textResult = voiceResults
        // Backspace works in two steps: while results exist it clears them, and once they are
        // empty it edits the parent's text.
        if (viewId != null && viewId == R.id.backspace) {
            if (textResult.isNotEmpty()) {
                textResult.clear()
                resultAdapter?.setNewInstance(textResult)
                dataBinding.rlTopContent.visibility = View.INVISIBLE
                updateBackspaceColor()
            } else {
                // When the host is not a WelderexInputFragment, originText is empty, so backspace
                // with no results does nothing.
                val originText = if (parentFragment is WelderexInputFragment) ((parentFragment as WelderexInputFragment?)?.inputText ?: "") else ""
                if (originText.isNotEmpty()) {
                    // Passes the callback's fragment to WelderexInputFragment.deleteLastChar.
                    // Nothing is deleted when inputCallback is null.
                    inputCallback?.let { WelderexInputFragment.deleteLastChar(it.fragment) }
                    updateBackspaceColor()
                }

            }
        } else if (viewId != null && viewId == R.id.iv_toggle && textResult.isNotEmpty()) {
            if (expanded) {
                expanded = false
                // The arrow is rotated 180 degrees while expanded and back to 0 when collapsed,
                // matching the expanded flag.
                ViewCompat.animate(dataBinding.ivToggle)
                    .rotation(0F)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
                dataBinding.apply {
                    animateHideView(rvVoiceResultListExpand, false)
                    animateShowView(rvVoiceResultList, true)
                }
            } else {
                expanded = true

                ViewCompat.animate(dataBinding.ivToggle)
                    .rotation(180F)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
                dataBinding.apply {
                    animateHideView(rvVoiceResultList, true)
                    animateShowView(rvVoiceResultListExpand, false)
                }
            }
        }

    }

    val recoListener: AppSpeechRecognizerListener = object : AppSpeechRecognizerListener {
        override fun onBeginningOfSpeech() {
            WelderexLogApi.info(logTag, "-->onBeginningOfSpeech")
        }

        override fun onError(error: Int) {
            // The numeric error code is turned into a message and shown as a toast; no other state
            // is reset.
            val errorMessage = WelderexAppSpeechApi.getSpeechErrorMessage(error)
            WelderexAppUiApi.showToast(errorMessage)
        }

        override fun onEndOfSpeech() {
            WelderexLogApi.info(logTag, "-->onEndOfSpeech")
        }

        override fun onSpeechPartialResults(dataReco: String?, recoMode: Int?) {

        }

        override fun onSpeechRecognizerResult(dataReco: String?, recoMode: Int?) {
            // Null or empty recognition results are dropped silently, with no toast.
            if (dataReco.isNullOrEmpty())
                return
            // Switches to the main thread because the code below changes views and the adapter.
            launch(Dispatchers.Main) {
                var chooseResult: String = dataReco
                (dataBinding as FragmentInputVoiceBinding).apply {

                    if (language == "zh_cn") {
                        // Keep only the characters outside Latin-1 and punctuation
                        if (chooseResult.isNotEmpty()) {
                            // Removes every character in the \x00-\xff range and all punctuation.
                            // For example, "你好, ok!" becomes "你好", which adds the two entries "你"
                            // and "好".
                            chooseResult = Pattern.compile("[\\x00-\\xff\\p{P}]").matcher(chooseResult).replaceAll("")
                        }
                        if (!TextUtils.isEmpty(chooseResult)) {
                            for (element in chooseResult.indices) {
                                voiceResults.add(chooseResult[element].toString())
                            }
                        }
                        // If nothing survives the filtering, the message for recognizer error code
                        // 7 is shown and the panel is left unchanged.
                        if (voiceResults.isNullOrEmpty()) {
                            WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(7))
                        } else {
                            // For a single character, a lookup in .wordtopinyin gives its pinyins,
                            // and a lookup in .pinyintoword gives all characters for each pinyin.
                            // The LinkedHashSet keeps first-seen order and drops characters shared
                            // by several pinyins.
                            if (voiceResults.size == 1) {
                                // A single character: offer all characters sharing its pinyin
                                val words = LinkedHashSet<String>()
                                val pinyins: List<String>? = LocalDictApi.getSplitValues(
                                    voiceResults[0],
                                    ResourceBuilder.findDict(".wordtopinyin")
                                )
                                if (!pinyins.isNullOrEmpty()) {
                                    for (pinyin in pinyins) {
                                        val candidates: List<String>? = LocalDictApi.getSplitValues(
                                            pinyin,
                                            ResourceBuilder.findDict(".pinyintoword")
                                        )
                                        if (!candidates.isNullOrEmpty()) {
                                            for (candidate in candidates) {
                                                words.add(candidate)
                                            }
                                        }
                                    }
                                }
                                // The recognized character is replaced by its candidates. If no
                                // pinyin or candidate is found, the list ends up empty, yet the
                                // top panel is still shown below.
                                voiceResults.removeAll(voiceResults)
                                voiceResults.addAll(words)
                            } else {
                                // Two or more characters are joined, so "你" and "好" become "你好".
                                // That text is sent to the callback at once and is also listed for
                                // picking.
                                inputCallback?.onVoiceResult(StringUtils.join(voiceResults, ""))
                            }
                            resultAdapter?.setList(voiceResults)
                            rlTopContent.visibility = View.VISIBLE
                            backspace.visibility = View.VISIBLE
                            backspace.setColorFilter(getColor(cn.telleto.android.digitize.R.color.theme_color))
                        }
                    } else {
                        if (!TextUtils.isEmpty(chooseResult)) {
                            // Newlines, commas and periods become spaces. For example, "Hello,
                            // world." becomes "Hello  world " and then "Hello  world" after
                            // trimming.
                            chooseResult = Pattern.compile("[\n,.]").matcher(chooseResult).replaceAll(" ")
                            chooseResult = chooseResult.trim { it <= ' ' }
                        }
                        if (chooseResult.isNotEmpty()) {
                            // Splitting leaves empty strings between double spaces, and the filter
                            // drops them, so "Hello  world" gives "Hello" and "world". These words
                            // are not sent until the user taps one.
                            voiceResults.addAll(chooseResult.split(" ").filter { it.isNotEmpty() })
                        }
                        if (voiceResults.isNullOrEmpty()) {
                            WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(7))
                        } else {
                            resultAdapter?.setNewInstance(voiceResults)
                            rlTopContent.visibility = View.VISIBLE
                            backspace.visibility = View.VISIBLE
                            backspace.setColorFilter(getColor(cn.telleto.android.digitize.R.color.theme_color))
                        }
                    }
                }
            }
        }

        // Passes each volume reading to the level meter so it follows the speaker's loudness.
        override fun onSpeechVolumeChanged(data: Double) {
            (dataBinding as FragmentInputVoiceBinding).voiceLevel?.updateAmplitude(data)
        }

    }

}
