/*
 * A text view with the tap highlight turned off, plus helper types for its spanned text. A
 * movement method stops a link from firing on a release past the end of the text. Two update
 * callbacks each replace an ImageSpan in a SpannableStringBuilder they share with their creator
 * and then assign that builder back to the view. The other types are clickable spans that change
 * how link text is drawn, and a word value type. The postfix callback reads the view's line count,
 * so its result depends on the view having been laid out.
 */
package com.welderex.framework.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.welderex.framework.api.WelderexAppUiApi
import welderex.callback.HubUtils
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class WelderexTextView : AppCompatTextView {
    private val TAG by lazy { javaClass.simpleName }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // A transparent highlight keeps a tapped ClickableSpan from painting a selection
        // background.
        highlightColor = Color.TRANSPARENT
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        highlightColor = Color.TRANSPARENT
    }

    companion object

    /**
     * 点击位置在文本末尾之后时，抬起事件不再触发链接
     */
    class WelderexLinkMovementMethod : LinkMovementMethod() {
        /**
         * Finds the touched character by subtracting the total padding, adding the scroll, and
         * asking the layout for the line and the horizontal offset. getOffsetForHorizontal clamps
         * to the end of the line, so a tap to the right of the last character gives text.length.
         * For example, with text of length 10 and a link over 6..10, such a tap gives offset 10.
         * getSpans(10, 10) still returns that link, so the release is consumed and the link does
         * not fire.
         */
        override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
            if (widget != null && event != null) {
                val action = event.action
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    var x = event.x.toInt()
                    var y = event.y.toInt()
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop
                    x += widget.scrollX
                    y += widget.scrollY
                    val layout = widget.layout
                    val line = layout.getLineForVertical(y)
                    val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                    val links = buffer!!.getSpans(offset, offset, ClickableSpan::class.java)
                    if (links.isNotEmpty() && action == MotionEvent.ACTION_UP && offset >= widget.text.length) {
                        return true
                    }
                }
            }
            // Down events and taps inside the text still reach LinkMovementMethod, so only a
            // release past the end of the text is blocked.
            return super.onTouchEvent(widget, buffer, event)
        }

        companion object
    }

    class ScanRunnable : Runnable {
        override fun run() {
            throw NullPointerException()
        }
    }

    /**
     * Replaces the leading audio icon with the last span in audioImageSpans. The Ref holder is
     * shared, so the next call removes the span that this call set.
     */
    class ScanImageSpanUpdate(
        private val view: WelderexTextView,
        private val textSpan: SpannableStringBuilder,
        private val audioImageSpan: Ref.ObjectRef<ImageSpan?>,
        private val audioImageSpans: ArrayList<ImageSpan>,
        private val prefixImagePlaceholderLength: Int,
        private val imageSeparatorLength: Int,
    ) : () -> Unit {
        override fun invoke() {
            updateAudioImageSpan()
        }

        private fun updateAudioImageSpan() {
            // The old span must be removed first, or two icons would cover the same prefix.
            textSpan.removeSpan(audioImageSpan.element)
            // The icon covers 0 up to the prefix placeholder length minus the separator length.
            // With a prefix of 3 and a separator of 1, it covers characters 0..2.
            audioImageSpan.element = HubUtils.getFromEnd(1, audioImageSpans) as ImageSpan?
            textSpan.setSpan(
                audioImageSpan.element,
                0,
                prefixImagePlaceholderLength - imageSeparatorLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Assigning the builder again makes the view show the new span.
            view.text = textSpan
        }
    }

    /**
     * Replaces the postfix icon at index with a line-height square drawable built from resId. The
     * icon is reattached at a range that is shifted to account for hidden text.
     */
    class ScanPostfixImageUpdate(
        private val view: WelderexTextView,
        private val textSpan: SpannableStringBuilder,
        private val postfixImageSpans: ArrayList<ImageSpan>,
        private val index: Int,
        private val hideSpan: Ref.ObjectRef<CharSequence?>,
        private val limitLines: Int,
        private val imagePlaceholderLength: Int,
        private val postfixImageStartIndex: Int,
        private val postfixImageEndIndex: Int,
    ) : (Int?) -> Unit {
        override fun invoke(resId: Int?) {
            // A null resId leaves the current icon in place.
            if (resId == null) return
            val drawable = ResourcesCompat.getDrawable(view.resources, resId, null)!!
            drawable.setBounds(0, 0, view.lineHeight, view.lineHeight)
            textSpan.removeSpan(postfixImageSpans[index])
            postfixImageSpans[index] = ImageSpan(drawable)
            // A placeholder was inserted only when there is hidden text and a positive line limit.
            val generalInsertCount =
                if (!hideSpan.element.isNullOrEmpty() && limitLines > 0) {
                    imagePlaceholderLength
                } else 0
            // When the text fits within limitLines and hidden text exists, the range moves left by
            // the hidden length minus the inserted placeholder. For start 20, end 21, hidden
            // length 8 and a placeholder of 2, the range becomes 14..15. Otherwise the range moves
            // right by generalInsertCount.
            if (view.lineCount <= limitLines && !hideSpan.element.isNullOrEmpty()) {
                textSpan.setSpan(
                    postfixImageSpans[index],
                    postfixImageStartIndex - ((hideSpan.element?.length ?: 0) - generalInsertCount),
                    postfixImageEndIndex - ((hideSpan.element?.length
                        ?: 0) - generalInsertCount),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                textSpan.setSpan(
                    postfixImageSpans[index],
                    postfixImageStartIndex + generalInsertCount,
                    postfixImageEndIndex + generalInsertCount,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view.text = textSpan
        }
    }

    class ScanRateTask : TimerTask() {
        override fun run() {
            throw NullPointerException()
        }
    }

    /**
     * 不带下划线的音频图标ClickableSpan
     */
    class AudioClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            throw NullPointerException()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the default link color and removes only the underline.
            ds.isUnderlineText = false
        }
    }

    /**
     * 使用兼容颜色绘制的ClickableSpan
     */
    class CompatColorSpan : ClickableSpan() {
        override fun onClick(widget: View) {}
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The link text is drawn in getCompatColor(0), and the empty onClick leaves taps with
            // no action.
            ds.color = WelderexAppUiApi.getCompatColor(0)
        }
    }

    /**
     * 不带下划线的ClickableSpan
     */
    class ScanPlainSpan : ClickableSpan() {
        override fun onClick(widget: View) {}
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * 点击时读取当前时间的ClickableSpan，不带下划线
     */
    class TimedClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            System.currentTimeMillis()
            throw NullPointerException()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * 单词对象
     */
    class WelderexTextWord {
        private val key: String? = null
        private val isPunctuation = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WelderexTextWord) return false
            return key == other.key && isPunctuation == other.isPunctuation
        }

        override fun hashCode(): Int {
            // Uses the same two fields as equals, so equal words hash alike.
            return 31 * (key?.hashCode() ?: 0) + isPunctuation.hashCode()
        }

        override fun toString(): String {
            return "WelderexTextWord(key=$key, isPunctuation=$isPunctuation)"
        }
    }
}
