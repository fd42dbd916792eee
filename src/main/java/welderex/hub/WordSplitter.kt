/*
 * Finds the word around a character index in a string, and also holds static helpers for a payment
 * status string and a custom alert dialog. splitAt returns a TextStyle2 with text, start and an
 * exclusive end. Characters matching StringUtil.containsPattern go to a dictionary lookup in
 * splitWord, and the first such call also starts a DictLoadThread. Letters, matching text and
 * special characters are widened by splitExtendedWords, and other characters yield null unless
 * found in a local symbol list. The companion's flags and instance are shared by every
 * WordSplitter object.
 */
package welderex.hub

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.HashProvider.StringUtil

class WordSplitter : WordSplitApi {
    @JvmOverloads
    fun splitAt(content: String, b1: Int): TextStyle2? {
        // An empty string, or an index outside 0 until length, returns null before any lookup.
        if (content.isEmpty() || b1 < 0 || b1 >= content.length) {
            return null
        }
        val c1 = content[b1]
        // The default result is the single character at b1, with end = b1 + 1. It is what gets
        // returned when an exception is caught.
        val zz = TextStyle2()
        zz.text = c1.toString()
        zz.start = b1
        zz.end = b1 + 1

        try {
            val pinyinUtils = StringUtil
            val containsPattern = pinyinUtils.containsPattern(c1.toString())
            if (!containsPattern) {
                if (pinyinUtils.isLetter(c1) || pinyinUtils.isMatchingText(c1.toString())) {
                    splitExtendedWords(zz, content, b1)
                    return zz
                } else {
                    // Special characters get the same widening as letters, but are tested only
                    // after the letter and matching-text checks fail.
                    if (pinyinUtils.isSpecialChar(c1)) {
                        splitExtendedWords(zz, content, b1)
                        return zz
                    }
                    val symbols = charArrayOf()
                    var index = 0
                    // Linear search for c1. index ends as its position, or as -1 when the loop
                    // runs past the end.
                    while (true) {
                        if (index >= symbols.size) {
                            index = -1
                            break
                        }
                        if (symbols[index] == c1) {
                            break
                        }
                        index++
                    }

                    if (index != -1) {
                        splitExtendedWords(zz, content, b1)
                        return zz
                    }

                    return null
                }
            }

            if (containsPattern) {
                // The shared loaderStarted flag makes later calls skip starting another thread.
                // The lookup below runs at once and does not wait for that thread.
                if (!loaderStarted) {
                    loaderStarted = true
                    DictLoadThread(this).start()
                }
                splitWord(zz, content, b1)
                return zz
            }
        } catch (e: Exception) {
            // Any exception from the checks or the lookup is logged, and zz is still returned with
            // whatever it holds at that point, not null.
            WelderexLogApi.exception("WordSplit", e)
        }

        return zz
    }

    companion object {
        /**
         * Upper bound on the word lengths splitWord tries, so at most 8 lengths are checked per
         * call.
         */
        private const val MAX_WORD_LENGTH = 8

        @JvmField
        var instance: WordSplitter? = null

        @JvmField
        var loaderStarted: Boolean = false

        @JvmField
        var loaded: Boolean = false

        @JvmField
        var path: String? = null

        @JvmStatic
        fun getAlipayState(): String {
            val result = PayResultStatus.fromCode(6001)
            val resultStatus = PayResultStatus.statusOf(result)
            val memo = PayResultStatus.memoOf(result)
            val resultInfo: String? = ""
            return makeStatus(resultStatus, memo, resultInfo)
        }

        @JvmStatic
        fun makeStatus(resultStatus: Int, memo: String?, resultInfo: String?): String {
            // Example: makeStatus(1, "x", "") gives "resultStatus={1};memo={x};result={}". A null
            // memo or resultInfo appears as "null" through string concatenation.
            return ("resultStatus={" + resultStatus + "};"
                    + "memo={" + memo + "};result={" + resultInfo + "}")
        }

        /**
         * 显示弹出对话框
         */
        @JvmStatic
        fun showAlert(
            context: Context?, title: String?,
            content: String?, sure: String?, onPositiveClickListener: ((AlertDialog) -> Unit)?,
            cancel: String?, onNegativeClickListener: ((AlertDialog) -> Unit)?,
            @ColorRes cancelBtnTextColorRes: Int?, gravity: Int?
        ): AlertDialog? {
            // A null context returns null and shows nothing.
            if (context == null) {
                return null
            }

            val customView: View =
                LayoutInflater.from(context).inflate(R.layout.base_common_dialog_layout, null)
            val rootView = customView as ViewGroup
            val builder =
                AlertDialog.Builder(context, R.style.com_welderex_hub_dialog_loading)
            val container = rootView.findViewById<ViewGroup>(R.id.dialog_container)
            val tvTitle = rootView.findViewById<TextView>(R.id.dialog_text_title)
            val tvContent = rootView.findViewById<TextView>(R.id.dialog_text_content)
            val btnSure = rootView.findViewById<TextView>(R.id.dialog_action_positive)
            val btnCancel = rootView.findViewById<TextView>(R.id.dialog_action_negative)

            if (title != null) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            } else {
                tvTitle.visibility = View.GONE
            }

            tvContent.text = content
            // A null sure keeps the layout's own positive-button text.
            if (sure != null) {
                btnSure.text = sure
            }

            // A null or empty cancel hides the negative button entirely, and its listener then
            // cannot fire.
            if (cancel == null || cancel.isEmpty()) {
                gone(btnCancel)
            } else {
                show(btnCancel)
                btnCancel.text = cancel
            }

            if (cancelBtnTextColorRes != null) {
                btnCancel.setTextColor(ContextCompat.getColor(context, cancelBtnTextColorRes))
            }

            // The dialog is shown before setContentView, so the inflated layout replaces the
            // default AlertDialog content in an already created window.
            val dialog = builder.create()
            dialog.show()
            dialog.setContentView(rootView)

            // Both buttons dismiss first and then call their listener, which receives the already
            // dismissed dialog.
            btnCancel.setOnClickListener {
                dialog.dismiss()
                onNegativeClickListener?.invoke(dialog)
            }

            btnSure.setOnClickListener {
                dialog.dismiss()
                onPositiveClickListener?.invoke(dialog)
            }

            if (gravity != null) {
                val window = dialog.window
                if (window != null) {
                    window.setGravity(gravity)
                    // Only Gravity.BOTTOM also clears the decor padding and the background and
                    // stretches the window to full width. Other gravities only position it.
                    if (gravity == Gravity.BOTTOM) {
                        // show on bottom
                        window.getDecorView().setPadding(0, 0, 0, 0)
                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val wlp = window.getAttributes()
                        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                        wlp.horizontalMargin = 0f
                        window.setAttributes(wlp)
                    }
                }
            }

            // On ink-screen devices the container gets a different rounded background drawable.
            if (WelderexAppUiApi.isInkScreenDevice) {
                container.setBackgroundResource(R.drawable.base_bg_conor_shape_898989)
            }
            return dialog
        }

        @JvmStatic
        fun showAlert(
            context: AppBaseActivity?, title: String?,
            content: String?, sure: String?,
            onPositiveClickListener: ((AlertDialog) -> Unit)?, cancel: String?
        ) {
            // Convenience overload with no negative listener, the default cancel text color and
            // the default gravity.
            showAlert(context, title, content, sure, onPositiveClickListener, cancel, null, null, null)
        }

        /**
         * 向前后扩展连续的字母、匹配文本和特殊字符
         */
        @JvmStatic
        @Throws(Exception::class)
        fun splitExtendedWords(zz: TextStyle2, text: String, index: Int) {
            val lenth = text.length

            // Walks left while the previous character is a letter, matching text or special
            // character, so begin lands on the first character of the run.
            var begin = index
            while (begin - 1 >= 0) {
                val c = text[begin - 1]
                if (StringUtil.isLetter(c) || StringUtil.isMatchingText(c.toString()) || StringUtil.isSpecialChar(c)) {
                    begin--
                } else {
                    break
                }
            }

            var end = index
            // Pre-increments end and stops at the first non-qualifying character or at lenth. The
            // character at index itself is never re-tested.
            while (++end != lenth) {
                val c = text[end]
                if (StringUtil.isLetter(c) || StringUtil.isMatchingText(c.toString()) || StringUtil.isSpecialChar(c)) {
                } else {
                    break
                }
            }

            //词尾
            end--

            zz.text = text.substring(begin, end + 1)
            // After the decrement, end is the last run character, so end + 1 is exclusive.
            // Example: in "ab c" with index 0, if only 'a' and 'b' qualify, end stops at 2 and
            // drops to 1, giving text "ab", start 0, end 2.
            zz.start = begin
            zz.end = end + 1
        }

        /**
         * 手动探测文字单词在语言库中的范围
         *
         * @param result
         * @param text
         * @param index
         * @return
         */
        @JvmStatic
        fun splitWord(result: TextStyle2, text: String?, index: Int): TextStyle2 {
            // Null or empty text, or a negative index, returns result unchanged.
            if (!text.isNullOrEmpty() && index >= 0) {
                val length = text.length
                // Tries lengths from min(8, length) down to 1, so the longest dictionary word
                // covering index wins.
                var wordLen = MAX_WORD_LENGTH
                if (length < MAX_WORD_LENGTH) {
                    wordLen = length
                }
                while (wordLen > 0) {
                    // first is the leftmost start whose window of wordLen still covers index,
                    // clamped at 0. Example: index 5 with wordLen 3 gives first 3 and count 3, so
                    // the windows are 3..6, 4..7 and 5..8, each skipped if its end passes length.
                    val first = if (wordLen - 1 >= index) 0 else index - wordLen + 1
                    val count = index - first + 1
                    for (i in 0 until count) {
                        val start = first + i
                        val end = start + wordLen
                        if (end <= length) {
                            val str = text.substring(start, end)
                            // Each candidate substring is parsed against the lexicon, and a
                            // non-null result counts as a dictionary hit.
                            val lexicon = DictLexiconUtils.getLexicon(".dict")
                            DictManager.instance
                            val json = DictDataCodec.JsonHelper.parseJson(
                                DictWord::class.java, Gson(),
                                str,
                                lexicon
                            )
                            //找到
                            if (json != null) {
                                result.start = start
                                result.end = end
                                // Setting -1 and breaking lets the decrement below make wordLen
                                // -2, which ends the outer loop after the first hit.
                                wordLen = -1
                                break
                            }
                        }
                    }
                    wordLen--
                }
            }
            // On a hit only start and end change, and text stays as the caller set it. With no
            // hit, result comes back untouched.
            return result
        }
    }
}
