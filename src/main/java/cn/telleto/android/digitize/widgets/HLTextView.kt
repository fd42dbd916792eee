/*
 * Rewraps text by hand. The text is set, read back as a plain string, split into paragraphs on \n,
 * and each paragraph that is wider than the padded view width has \n inserted wherever the running
 * character widths pass that width. The rebuilt text then replaces the original.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welderex.log.api.WelderexLogApi

class HLTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setHLText(text: Spanned?) {
        setText(text)
        val string = getText().toString()
        val textPaint = getPaint() // 获取文本画笔
        // This relies on the view already being laid out. If width is 0, textWidth is 0 or
        // negative, and each line ends up holding a single character.
        val textWidth = width - paddingLeft - paddingRight
        WelderexLogApi.info("HLTextView", "textView.width = $width"
                + " --- " + "textView.paddingLeft = $paddingLeft"
                + " --- " + "textView.paddingRight = $paddingRight")
        // Splitting and re-adding this mark between paragraphs keeps the original hard breaks,
        // including empty paragraphs.
        val endMark = "\n"
        // 去掉\r, 只按\n处理硬换行
        val newStr = string.replace("\r", "")
        // 按照段落处理文本
        val strArray = newStr.split(endMark)
        val spanString = SpannableStringBuilder()
        // 处理每个段落的换行
        for ((index, s) in strArray.withIndex()) {
            // 段落之间补回硬换行
            if (index > 0) {
                spanString.append(endMark)
            }
            val temp = s
            // 通过画笔获取该段文本所占用的宽度
            val measureText = textPaint.measureText(temp)
            // 如果宽度未超出textView控件宽度, 不需要换行显示
            if (measureText <= textWidth) {
                spanString.append(temp)
            }
            // 如果宽度超过textView控件宽度, 需要换行显示
            else {
                // c holds the width of the current line so far, and i is the index of the next
                // character. A break resets c and steps i back, so the same character starts the
                // next line.
                var c = 0f
                var i = 0
                while (i != temp.length) {
                    // 拿到每个字符, 为了后面拿到每个字符的长度
                    val charAt = temp[i]
                    // 当前行还没有字符
                    val lineStart = c == 0f
                    // 累加当前字符的宽度
                    c += textPaint.measureText(charAt.toString())
                    // 当前文本段落在指定宽度范围内, 将此字符加入到换行后的文本段落中; 行首字符即使超宽也加入
                    if (c <= textWidth || lineStart) {
                        spanString.append(charAt)
                    }
                    // 当前字符使段落超出指定宽度范围
                    else {
                        // 进行换行处理
                        spanString.append("\n")
                        // 回退索引, 在新行重新处理该字符
                        i--
                        c = 0f
                    }
                    i++
                }
            }
        }
        setText(spanString)
    }


}
