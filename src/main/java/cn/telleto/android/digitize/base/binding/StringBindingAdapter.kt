/*
 * Binding adapters that set TextView paint flags, typefaces, formatted strings, HTML text, text
 * colors and ConstraintLayout percent widths from layout XML. Each HTML path first passes the
 * string through StringTool.normalizeHtmlTags. On API 24 (N) and later it then parses with the
 * fromHtmlText extension, and on older versions with Html.fromHtml. The object keeps no state;
 * each method only changes the view it is given.
 */
package cn.telleto.android.digitize.base.binding

import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import welderex.callback.fromHtmlText

object StringBindingAdapter {
    @BindingAdapter("deleteLine")
    @JvmStatic
    fun setDeleteLine(textView: TextView, delete: Boolean) {
        // The flag is ORed in for true and cleared for false.
        if (delete) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // ANDing with the inverted mask clears only the strike-through bit and leaves every
            // other paint flag as it was.
            textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    @BindingAdapter("fontpath")
    @JvmStatic
    fun setFontName(textView: TextView, name: String) {
        textView.typeface = WelderexAppResApi.getTypefaceByName(name)
    }

    @BindingAdapter("format", "count")
    @JvmStatic
    fun setFormatWordCount(textView: TextView, format: String, count: Int) {
        // A count of zero leaves the previous text in place.
        if (count == 0) return
        textView.text = String.format(format, count)
    }

    /**
     * Both "format" and "arg" must be bound for this adapter to be chosen; the string arg fills
     * the format's single placeholder.
     */
    @BindingAdapter(value = ["format", "arg"], requireAll = true)
    @JvmStatic
    fun setFormatWordString(textView: TextView, format: String, count: String) {
        // An empty arg leaves the current text unchanged instead of formatting it in.
        if (count.isEmpty()) return
        textView.text = String.format(format, count)
    }

    @BindingAdapter("constraient_widthPercentage")
    @JvmStatic
    fun setLinearLayoutWidthPercentage(textView: LinearLayout, percentage: Float) {
        // This only takes effect when the parent is a ConstraintLayout; with any other parent the
        // safe cast gives null and nothing changes.
        val params = textView.layoutParams as? ConstraintLayout.LayoutParams
        if (params != null) {
            params.matchConstraintPercentWidth = percentage
            // Assigning the layout params back makes the view lay itself out again, so the new
            // percentage is applied.
            textView.layoutParams = params
        }
    }

    @BindingAdapter("parentText")
    @JvmStatic
    fun setParentText(textView: TextView, text: String?) {
        // Null or empty text clears the view and returns before any HTML parsing.
        if (text == null || text.isEmpty()) {
            textView.text = SpannableString("")
            return
        }
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An arrow is put before the text before parsing; for example "a<b>b</b>" shows as
            // "→a" followed by a bold "b".
            StringTool.normalizeHtmlTags("→$text").fromHtmlText()
        } else {
            Html.fromHtml(StringTool.normalizeHtmlTags("→$text"))
        }
        textView.text = spanned
    }

    @BindingAdapter("homeindextext")
    @JvmStatic
    fun setResourceText(textView: TextView, name: String) {
        // The resource name is built from the bound value; for example "news" looks up
        // "home_index_news_txt".
        textView.text = WelderexAppResApi.getStringByName("home_index_${name}_txt")
    }

    @BindingAdapter("underline")
    @JvmStatic
    fun setTextUnderline(textView: TextView, underline: Boolean) {
        if (underline) {
            // Only the underline flag is set or cleared. Other flags, such as the strike-through
            // from "deleteLine", are kept.
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    @BindingAdapter("constraient_widthPercentage")
    @JvmStatic
    fun setTextViewWidthPercentage(textView: TextView, percentage: Float) {
        // Same as setLinearLayoutWidthPercentage, but for a TextView.
        val params = textView.layoutParams as? ConstraintLayout.LayoutParams
        if (params != null) {
            params.matchConstraintPercentWidth = percentage
            textView.layoutParams = params
        }
    }

    @BindingAdapter(value = ["format", "second"], requireAll = true)
    @JvmStatic
    fun setTimeSecondText(textView: TextView, format: String, second: Int) {
        // An empty format leaves the text unchanged; otherwise second is first turned into a time
        // string by secondToTime and put into the format.
        if (format.isEmpty()) return
        textView.text = String.format(format, WelderexAppEnvApi.secondToTime(second))
    }

    @BindingAdapter("htmlColor")
    @JvmStatic
    fun text2Color(textView: TextView, color: String?) {
        if (color.isNullOrEmpty()) {
            // Null or empty falls back to the hint color resource; otherwise Color.parseColor
            // reads strings such as "#RRGGBB" and throws IllegalArgumentException for a string it
            // cannot parse.
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.font_color_hint))
        } else {
            textView.setTextColor(Color.parseColor(color))
        }
    }

    @BindingAdapter("htmlText")
    @JvmStatic
    fun text2Html(textView: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            textView.text = SpannableString("")
        }
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StringTool.normalizeHtmlTags(text).fromHtmlText()
        } else {
            Html.fromHtml(StringTool.normalizeHtmlTags(text))
        }
        textView.text = spanned
    }

    @BindingAdapter("htmlTextRes")
    @JvmStatic
    fun text2HtmlRes(textView: TextView, res: Int) {
        // Resource id 0 is never valid, so it clears the text and returns before getString is
        // called.
        if (res == 0) {
            textView.text = SpannableString("")
            return
        }
        // The string resource is loaded with the view's context and then parsed as HTML, like the
        // other HTML adapters.
        val temp = textView.context.getString(res)
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StringTool.normalizeHtmlTags(temp).fromHtmlText()
        } else {
            Html.fromHtml(StringTool.normalizeHtmlTags(temp))
        }
        textView.text = spanned
    }

    @BindingAdapter("spanText")
    @JvmStatic
    fun text2Spanned(textView: TextView, text: SpannableString?) {
        if (text == null || text.isEmpty()) {
            textView.text = SpannableString("")
        }
        textView.text = text
    }

    @BindingAdapter("htmlPosText")
    @JvmStatic
    fun textPos2Html(textView: TextView, text: String?) {
        if (text == null || text.isEmpty()) {
            textView.text = SpannableString("")
        }
        // Custom pos tags become italic text in a fixed font color; for example "run
        // <pos>v.</pos>" becomes "run <i><font color='…'>v.  </i></font>", with two spaces after
        // the tagged text.
        val other = text?.replace("<pos>", "<i><font color='#A1A1A1'>")
        val temp = other?.replace("</pos>", "  </i></font>")
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StringTool.normalizeHtmlTags(temp).fromHtmlText()
        } else {
            Html.fromHtml(StringTool.normalizeHtmlTags(temp))
        }
        textView.text = spanned
    }

    @BindingAdapter("htmlVarientText")
    @JvmStatic
    fun textVariant2Html(textView: TextView, info: List<FuluCkxxInfo.VariantInfo>?) {
        // A non-empty list returns at once and leaves the text unchanged; null or an empty list
        // clears the text.
        if (!info.isNullOrEmpty()) return
        textView.text = SpannableString("")
    }
}
