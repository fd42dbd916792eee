/*
 * Reacts to LiveData updates for a content page, and the constructor's mode chooses the stream. In
 * mode 0 it receives the page info and builds one styled SpannableStringBuilder from its titles
 * and content lines for the text view. It hides that view when there is no content or no title,
 * and binds the category list adapter when categories exist. In any other mode it receives a Pair
 * and, when its second value is true, asks the study view model to reload the page for the
 * fragment's key.
 */
package welderex.callback

import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.fulu.adapter.FuluContentsMultiAdapter
import cn.telleto.android.digitize.module.fulu.ui.FuluContentListFragment
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import com.welderex.collection.R
import com.welderex.framework.api.WelderexAppStringApi
import kotlin.Pair

class FuluContentObserver(
    val fragment: FuluContentListFragment,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                // lazyOf wraps a value that is already computed, so fragment.adapter is read here
                // even if no categories later need it.
                val adapterLazy: Lazy<FuluContentsMultiAdapter> = lazyOf(fragment.adapter)
                var ret: FuluContentInfo? = data as FuluContentInfo?
                if (ret?.content.isNullOrEmpty()) {
                    fragment.dataBinding.tvFuluContent.visibility = View.GONE
                } else {
                    if (!ret?.title.isNullOrEmpty()) {
                        // The bare !! asserts that ret is non-null, so the smart cast lets the
                        // block use ret directly. The content check above has already ruled out
                        // null.
                        ret!!
                        val fuluTitleSize = 18f
                        val fuluTitleColor = fragment.getColor(R.color.font_color_english_word)
                        val fuluTitleFont = "title"
                        val fuluTitleSpan = CustomTypefaceSpan(fuluTitleFont, null, fuluTitleSize, fuluTitleColor)
                        val fuluTitleAligmentSize = Layout.Alignment.ALIGN_CENTER
                        val fuluTitleAligmentSpan = AlignmentSpan.Standard(fuluTitleAligmentSize)

                        val fuluWordColor = fragment.getColor(com.welderex.pay.R.color.font_color_main)
                        val fuluWordFont = "word"

                        val fuluWordSize = 16f
                        val fuluWordSpan = CustomTypefaceSpan(fuluWordFont, null, fuluWordSize, fuluWordColor)

                        val fuluLeadingMargin = ScreenApi.dpToPx(fragment.context, 12f)
                        val iconColor = fragment.getColor(cn.telleto.android.digitize.R.color.theme_color_half)
                        val bulletSpan = BulletSpan(fuluLeadingMargin, iconColor)
                        // LeadingMarginSpan.Standard(indent, 0) indents only the first line of
                        // each paragraph by 24dp, and wrapped lines start at the margin.
                        val indent = ScreenApi.dpToPx(fragment.context, 24f)
                        val standardSpan = LeadingMarginSpan.Standard(indent, 0)

                        val fuluSpannableSB = SpannableStringBuilder()
                        val tilespans = arrayOf(fuluTitleSpan, fuluTitleAligmentSpan)
                        val startTitle = fuluSpannableSB.length
                        // The title, the second title and a blank line form the title block.
                        // startTitle is taken before appending so that both title spans cover
                        // exactly this block.
                        fuluSpannableSB.append(ret.title).appendLine()
                        fuluSpannableSB.append(ret.chtitle).appendLine()
                        fuluSpannableSB.appendLine()
                        for (i in 0 until tilespans.size) {
                            // With INCLUSIVE_EXCLUSIVE, text later inserted at the block's start
                            // takes the style, but text inserted at its end does not.
                            fuluSpannableSB.setSpan(tilespans[i], startTitle, fuluSpannableSB.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        val wordspans = arrayOf(fuluWordSpan, standardSpan)
                        val startContent = fuluSpannableSB.length
                        ret.content?.forEach {
                            // Each content entry goes through text2Html in its string form and is
                            // followed by a blank line, so paragraphs stay separated.
                            var word = WelderexAppStringApi.text2Html(it.toString())
                            fuluSpannableSB.append(word).appendLine()
                            fuluSpannableSB.appendLine()
                        }

                        for (i in 0 until wordspans.size) {
                            // Both content spans start at startContent, right after the title
                            // block, and run to the end, so the font and indent cover every
                            // content line.
                            fuluSpannableSB.setSpan(wordspans[i], startContent, fuluSpannableSB.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        // LinkMovementMethod lets link spans in the text respond to taps.
                        fragment.dataBinding.tvFuluContent.movementMethod = LinkMovementMethod.getInstance()
                        fragment.dataBinding.tvFuluContent.text = fuluSpannableSB
                        fragment.dataBinding.tvFuluContent.visibility = View.VISIBLE
                    } else {
                        fragment.dataBinding.tvFuluContent.visibility = View.GONE
                    }
                }

                // Binding runs only when categorys is non-empty, and the rows given to the adapter
                // come from muluMenuList.
                if (!ret?.categorys.isNullOrEmpty()) {
                    fragment.dataBinding.rvFuluCategory.adapter = adapterLazy.value
                    adapterLazy.value.setNewData(ret?.muluMenuList)
                }
            }
            else -> {
                val pair = data as Pair<*, *>
                // The first element is ignored, and a second element that is not a Boolean makes
                // this cast throw. A null fuluKey skips the reload.
                if (pair.second as Boolean) {
                    val uwid: String? = fragment.fuluKey
                    uwid?.let {
                        fragment.getStudyViewModel().loadFuluPageData(it)
                    }
                }
            }
        }
    }
}
