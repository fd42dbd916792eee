/*
 * Turns a speech recognizer result into entries of the fragment's voiceResults and then updates
 * the result list and the top bar. For the zh_cn language it keeps only characters outside Latin-1
 * that are not punctuation, and it expands a single character into every word that shares its
 * pinyin. For other languages it splits the text into words. An empty outcome shows a speech error
 * toast instead.
 */
package welderex.hub

import android.text.TextUtils
import android.view.View
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppUiApi
import java.util.LinkedHashSet
import java.util.regex.Pattern
import org.apache.commons.lang3.StringUtils

class VoiceInputContinuation(private val fragment: VoiceInputFragment, private val jsonResult: String) {
    suspend fun run() {
        val binding = fragment.dataBinding
        val isChinese = fragment.language == "zh_cn"
        val result = fragment.voiceResults
        if (isChinese) {
            // Drops every character from 0x00 to 0xff and every punctuation mark, so "ok，你好"
            // becomes "你好"; each remaining character is then appended as its own entry.
            var text = jsonResult.run { if (isEmpty()) this else Pattern.compile("[\\x00-\\xff\\p{P}]").matcher(this).replaceAll("") }
            if (text.isNotEmpty()) {
                for (i in text.indices) {
                    result.add(text[i].toString())
                }
            }
            if (result.isEmpty()) {
                WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(7))
            } else {
                // A single entry is looked up through wordtopinyin, and each pinyin found is
                // looked up through pinyintoword; the LinkedHashSet drops duplicate words and
                // keeps them in the order first seen.
                if (result.size == 1) {
                    val viewModel = fragment.viewModel6.value
                    val firstResult = result[0]
                    val actualResult = LinkedHashSet<String>()
                    // Word -> pinyin, then every pinyin -> words
                    DictDataCodec.parseCommaList(FontManager.getInstance().getCikuDict(".wordtopinyin"), firstResult).let {
                        if (!it.isNullOrEmpty()) {
                            for (item in it) {
                                DictDataCodec.parseCommaList(FontManager.getInstance().getCikuDict(".pinyintoword"), item).let { list ->
                                    if (!list.isNullOrEmpty()) {
                                        for (value in list) {
                                            actualResult.add(value)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Calling removeAll with the list itself empties it, so the looked-up words
                    // replace the single entry.
                    result.removeAll(result)
                    result.addAll(actualResult)
                } else {
                    // With several entries, the listener receives them joined with no separator;
                    // for example, 你 and 好 give 你好.
                    fragment.listener?.let { listen ->
                        StringUtils.join(result, "").apply {
                            listen.onSpeechResult(this)
                        }
                    }
                }
                fragment.resultAdapter?.apply {
                    setList(result)
                }
                binding.rlTopContent.visibility = View.VISIBLE
                binding.backspace.visibility = View.VISIBLE
                binding.backspace.setColorFilter(fragment.getColorCompat(R.color.theme_color))
            }
        } else {
            run {
                if (!TextUtils.isEmpty(jsonResult)) {
                    // Newlines, commas and periods become spaces, and the loop below trims
                    // characters at or below the space code from both ends; for example, "Hello,
                    // world.\n" becomes "Hello  world".
                    val text = jsonResult.run { Pattern.compile("[\n,.]").matcher(this).replaceAll(" ") }
                    var first = 0
                    var last = text.length - 1
                    var started = false
                    // first moves right past blanks until it finds a non-blank, then last moves
                    // left; an all-blank string ends with first past last, which gives an empty
                    // text2.
                    while (first <= last) {
                        val charValue = text[if (started) last else first]
                        val blank = charValue.code <= ' '.code
                        if (!started) {
                            if (!blank) {
                                started = true
                            } else {
                                first++
                            }
                        } else if (!blank) {
                            break
                        } else {
                            last--
                        }
                    }
                    val text2 = text.subSequence(first, last + 1).toString()
                    // text2 is split on single spaces and empty parts are dropped, so "a  b" gives "a" and "b".
                    if (text2.isNotEmpty()) {
                        text2.split(" ").filter { it.isNotEmpty() }.apply {
                            result.addAll(this)
                        }
                    }
                }
            }
            run {
                if (result.isEmpty()) {
                    WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(7))
                } else {
                    fragment.resultAdapter?.apply {
                        setNewInstance(result)
                    }
                    binding.rlTopContent.visibility = View.VISIBLE
                    binding.backspace.visibility = View.VISIBLE
                    binding.backspace.setColorFilter(fragment.getColorCompat(R.color.theme_color))
                }
            }
        }
    }
}
