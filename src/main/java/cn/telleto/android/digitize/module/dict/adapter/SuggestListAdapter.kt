/*
 * Binds suggestion rows in one of three layouts chosen by the item's type: a group row, an assist
 * row, or a default word row. In the default row, every case-insensitive occurrence of the typed
 * keyword in the headword is highlighted red. A leading bracketed tag is greyed, and any `<sup>`
 * tail is left untouched. The definition line is chosen by the stored show type, uses the typed
 * text as a key for type 3, and is replaced by the parent word when one exists. Typefaces are
 * loaded lazily on the first bind and cached in fields.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.graphics.Typeface
import android.text.Spannable

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.Suggestion
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.utils.setViewsTypeface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.callback.ComposeHelpers
import welderex.callback.HubUtils

import java.util.Locale
import java.util.regex.Pattern

class SuggestListAdapter : BaseQuickAdapter<Suggestion, BaseViewHolder>(R.layout.item_suggest) {
    /**
     * 字体
     */
    private var typeface: Typeface? = null
    /**
     * Loaded once, like typeface, on the first convert call.
     */
    private var nonLangTypeface: Typeface? = null

    /**
     * 显示类型
     */
    private val showType: Int by SharedPreferenceApi("072", 1)

    /**
     * The typed text is read from item.fullText and drives both the highlighting and the type-3
     * definition lookup.
     */
    override fun convert(holder: BaseViewHolder, item: Suggestion) {
        // The null check means the font is fetched only on the first bind and reused for every
        // later row.
        if (null == typeface) {
            ResourceBuilder.getInstance()
            typeface = WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
        }
        if (null == nonLangTypeface) {
            ResourceBuilder.getInstance()
            nonLangTypeface =
                WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
        }

        val inputText = item.fullText
        when (item.type) {
            // Type 2 shows only the group row.
            2 -> {
                var text = item.word
                // A "%1$" placeholder in the word is filled with the typed text, highlighted red.
                if (null != text && text.contains("%1\$")) {
                    text = String.format(text, with(StringTool) { inputText.toString().highlightRed() })
                }
                holder.setViewsTypeface(typeface, R.id.groupTextView)
                holder.setText(R.id.groupTextView, WelderexAppStringApi.text2Html(text))
                    .setGone(R.id.defaultItem, true)
                    .setGone(R.id.assistItem, true)
                    .setGone(R.id.groupItem, false)
            }
            // Type 1 shows only the assist row.
            1 -> {
                val text = item.word
                holder.setViewsTypeface(typeface, R.id.groupTextView)
                holder.setText(R.id.assistTextView, WelderexAppStringApi.text2Html(text))
                    .setGone(R.id.defaultItem, true)
                    .setGone(R.id.assistItem, false)
                    .setGone(R.id.groupItem, true)
            }
            else -> {
                // 以Html显示
                val rawWordTitle = item.word
                // Any other type, including 3, falls through to the default row; superscript and
                // then subscript markup are fixed before highlighting.
                val wordTitle = with(StringTool) { rawWordTitle.toString().fixSuperscript() }

                // 使用相应语种的字体
                val insideData = item.insideData
                // A null insideData gives "null" here, not "", so it takes the nonLangTypeface
                // branch.
                if (insideData?.lang.toString() == "") holder.setViewsTypeface(typeface, R.id.defaultWordTextView) else holder.setViewsTypeface(
                    nonLangTypeface, R.id.defaultWordTextView
                )

                val defineText = with(StringTool) { wordTitle.fixSubscript() }

                // 将关键字标色
                var oldStr: String = defineText
                val keyword = inputText ?: ""
                // Highlighting runs only when both the title and the keyword are non-empty;
                // otherwise the fixed title is shown as is.
                if (oldStr.isNotEmpty() && keyword.isNotEmpty()) {
                    var subPrefix: String? = null
                    var subSuffix: String? = null
                    // The "&" characters are stripped after normalizing, so they never take part
                    // in matching.
                    val newKeyword = StringTool.normalizeText(keyword).toString().replace("&", "")
                    val sb = StringBuilder()
                    val subPrefixFlag = "["
                    val subSuffixFlag = "<sup>"
                    // For example, "[n]word" becomes a grey-wrapped "[n]" prefix, and only "word"
                    // is searched.
                    if (oldStr.startsWith(subPrefixFlag)) {
                        subPrefix = HubUtils.concatThreeStrings("<font color='#888888'>",
                            oldStr.substring(0, oldStr.indexOf("]") + 1),
                            "</font>")
                        oldStr = oldStr.substring(oldStr.indexOf("]") + 1)
                    }

                    // Everything from the first `<sup>` on is held back and appended after
                    // highlighting, so markup inside it is never matched.
                    if (oldStr.contains(subSuffixFlag)) {
                        subSuffix = oldStr.substring(oldStr.indexOf(subSuffixFlag))
                        oldStr = oldStr.substring(0, oldStr.indexOf(subSuffixFlag))
                    }

                    // 处理关键字
                    var regStr = ""
                    // Each keyword character becomes a bracket class holding the character and its
                    // uppercase form. For example, "ap" gives "[\QaA\E][\QpP\E]", which matches
                    // "Ap" or "aP" in order.
                    for (char in newKeyword) {
                        val upperChar = char.toString().uppercase(Locale.getDefault())
                        val result = if (upperChar.isNullOrEmpty()) "" else upperChar
                        regStr += "[" + Pattern.quote("$char$result") + "]"
                    }

                    val pattern = Pattern.compile(regStr)
                    val matcher = pattern.matcher(oldStr)

                    val matchList: MutableList<String> = ArrayList()
                    val result: MutableList<String> = ArrayList()
                    val startIndex: MutableList<Int> = ArrayList()
                    val endIndex: MutableList<Int> = ArrayList()
                    // Matches do not overlap; their start and end offsets are kept so the
                    // unmatched gaps can be rebuilt around them.
                    while (matcher.find()) {
                        matchList.add(matcher.group())
                        startIndex.add(matcher.start())
                        endIndex.add(matcher.end())
                    }
                    if (matchList.isNotEmpty()) {
                        if (matchList.size == 1) {
                            // A single match that equals the whole title is highlighted outright;
                            // otherwise only its first literal occurrence is replaced.
                            if (oldStr == matchList[0]) {
                                result.add(with(StringTool) { matchList[0].highlightRed() }.toString())
                            } else {

                                result.add(oldStr.replaceFirst(matchList[0],
                                    with(StringTool) { matchList[0].highlightRed() }.toString()))
                            }
                        } else {
                            // With several matches, the text is rebuilt as prefix, then
                            // highlighted match, then any gap, and so on, then the tail. For
                            // example, "banana" with "an" gives "b", red "an", red "an", and "a",
                            // with no gap pushed because end 3 equals start 3.
                            val firstStr = startIndex[0]
                            result.add(oldStr.substring(0, firstStr))
                            for (i in matchList.indices) {
                                result.add(with(StringTool) {
                                    oldStr.substring(startIndex[i],
                                        endIndex[i]).highlightRed()
                                }.toString())
                                if (i + 1 < matchList.size) {
                                    if (endIndex[i] != startIndex[i + 1]) {
                                        result.add(oldStr.substring(endIndex[i], startIndex[i + 1]))
                                    }
                                } else {
                                    result.add(oldStr.substring(endIndex[i], oldStr.length))
                                }
                            }
                        }
                    }
                    // An empty result, meaning no match, keeps the trimmed title.
                    if (result.isNotEmpty()) {
                        for (str in result) {
                            sb.append(str)
                        }
                    } else {
                        sb.append(oldStr)
                    }
                    if (!subSuffix.isNullOrEmpty()) {
                        sb.append(subSuffix)
                    }

                    // 合并subPrefix和sb
                    oldStr =
                        if (!subPrefix.isNullOrEmpty()) "$subPrefix$sb" else sb.toString()
                }

                // The default row is shown while the group and assist rows are hidden.
                holder.setText(R.id.defaultWordTextView, WelderexAppStringApi.text2Html(oldStr))
                    .setGone(R.id.groupItem, true)
                    .setGone(R.id.assistItem, true)
                    .setGone(R.id.defaultItem, false)
                    .setViewsTypeface(typeface, R.id.defaultDefTextView)

                // 显示释义
                if (item.type == 3) {
                    // 释义搜索显示
                    if (!inputText.isNullOrEmpty()) {
                        // For type 3, the definition is filtered by the typed text and set only
                        // when that text is non-empty.
                        val text: Spannable = item.getDef(flag = showType, key = inputText)
                        holder.setText(R.id.defaultDefTextView, WelderexAppStringApi.text2Html(text.toString()))
                    }
                } else {
                    // 单词搜索显示
                    val text: Spannable = item.getDef(flag = showType)
                    holder.setText(R.id.defaultDefTextView, WelderexAppStringApi.text2Html(text.toString()))
                }

                // A parent word, present only with a non-empty parentID, overwrites whichever
                // definition was set above.
                val dictWord = item.insideData
                val pword = dictWord?.pword
                if (!pword.isNullOrEmpty() && dictWord?.parentID?.isNotEmpty() == true) {
                    holder.setText(R.id.defaultDefTextView,
                        WelderexAppStringApi.text2Html(ComposeHelpers.concatTwo("", pword)))
                }
            }
        }
    }
}
