/*
 * Binds chat messages into a RecyclerView with two row kinds: user rows (type 101) and robot rows
 * (type 102). For a robot row, convert first hides every optional panel and clears the text view's
 * tag and listener, then turns on only what the item's chatType calls for: a more button, a
 * stroke-order SVG, a calligraphy panel or tappable analysis text. Message text goes through an
 * HTML conversion whose images are resource ids, and setLinkClickable then swaps its URL spans for
 * spans that show a toast, open a word page or pass the link to `fragment`. Clicks and long
 * presses go to listener objects that receive this adapter, the item and the holder, and
 * showOptionsDialog shows a list dialog built from the companion's option arrays.
 */
package cn.telleto.android.digitize.module.robot.adapter

import android.content.ClipboardManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.ChatUserInfo
import cn.telleto.android.digitize.pojo.RobotChatEntity
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.utils.setViewTypeface
import cn.telleto.android.digitize.utils.setViewsTypeface

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.callback.MultiActionClickListener
import welderex.callback.RobotChatClickListener
import welderex.callback.RobotChatItemClickListener
import welderex.callback.RobotChatLongClickListener

/**
 * Rows come from BaseMultiItemQuickAdapter, which picks the layout by each item's type; starting
 * it with null means the list begins empty.
 */
class RobotChatListAdapter(
    internal val viewModel: RobotViewModel,
    pinYinLanguageCode: Int,
    private val clickListener: MultiActionClickListener
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Receives taps on links that fail StringTool.matchesPattern; while it is null, those taps do
     * nothing.
     */
    var fragment: OnAddSystemCommitListener? = null
    internal var clipboardManager: ClipboardManager? = null
    /**
     * Read on the first bind of a user row and then kept for the adapter's lifetime, so a later
     * change of the logged-in user's icon does not show here. If no user info is returned, the
     * value is null.
     */
    private val iconUrl: String? by lazy {
        val userInfo = WelderexAppAccountApi.getLoginUserInfo()
        userInfo?.iconUrl

    }

    private val xingFont: Typeface? by lazy {
        ResourceBuilder.getInstance()
        WelderexAppResApi.getTypefaceByName("font/xingshu.ttf")

    }
    private val zhuanFont: Typeface? by lazy {
        ResourceBuilder.getInstance()
        WelderexAppResApi.getTypefaceByName("font/zhuanshu.ttf")

    }
    private val liFont: Typeface? by lazy {
        ResourceBuilder.getInstance()
        WelderexAppResApi.getTypefaceByName("font/lishu.ttf")

    }
    private val caoFont: Typeface? by lazy {
        ResourceBuilder.getInstance()
        WelderexAppResApi.getTypefaceByName("font/caoshu.ttf")

    }
    /**
     * Unlike the four calligraphy fonts, which load only when a robot row first needs them, this
     * typeface loads as soon as the adapter is constructed.
     */
    private val pinyinTypeface: Typeface? = run {
        ResourceBuilder.getInstance()
        BaseApplication.getInstance()
        WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
    }


    init {
        // 101：用户消息，102：机器人消息
        addItemType(101, R.layout.item_robot_chat_user)
        // convert has branches only for these two types, so items of any other type get no binding
        // there.
        addItemType(102, R.layout.item_robot_chat_robot)
    }

    companion object {
        val TAG by lazy { "RobotChatListAdapter" }
        /**
         * Each entry's position is the index that AlertDialog passes to the item listener in
         * showOptionsDialog, so reordering an array changes the index the listener gets for each
         * entry.
         */
        val copyDeleteOptions = arrayOf<CharSequence?>("\u590d\u5236", "\u5220\u9664")
        private val copyOnlyOptions = arrayOf<CharSequence?>("\u590d\u5236")

    }

    /**
     * Rows are recycled, so each branch must set every view property it depends on; a value left
     * over from an earlier item would otherwise stay visible.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val info = item
        when (holder.itemViewType) {
            102 -> {
                // The cast holds only if every type-102 item is a ChatRobotInfo; any other class
                // throws ClassCastException here.
                val chatRobotInfo: ChatRobotInfo = info as ChatRobotInfo
                val rtvTextCtnr = holder.getView<TextView>(R.id.tv_item_robot_text)
                val fr_bs = holder.getView<FrameLayout>(R.id.fl_item_robot_bs)
                val layout: LinearLayout =
                    holder.getView(R.id.fl_item_robot_content)
                val rcvList = holder.getView<RecyclerView>(R.id.rv_item_robot_list)
                val ll_more = holder.getView<LinearLayout>(R.id.ll_item_robot_more)
                val ll_shufa = holder.getView<LinearLayout>(R.id.ll_shufa_root_content)
                val tvMoreText =
                    holder.getView<TextView>(R.id.tv_item_robot_more_text)
                val tvShufaCao = holder.getView<TextView>(R.id.tv_shufa_cao)
                val tvShufaLi = holder.getView<TextView>(R.id.tv_shufa_li)
                val tvShufaXing = holder.getView<TextView>(R.id.tv_shufa_xing)
                val tvShufaZhuan = holder.getView<TextView>(R.id.tv_shufa_zhuan)

                val tvNuSvg = holder.getView<TextView>(R.id.tv_item_robot_nosvg)
                var svgImageView =
                    holder.getView<SVGImageView>(R.id.pv_item_robot_bs)
                val ivBsPlay = holder.getView<ImageView>(R.id.iv_item_robot_bs_play)
                val imvMoreArrow = holder.getView<ImageView>(R.id.iv_item_robot_more_arrow)
                val ll_xing_content =
                    holder.getView<LinearLayout>(R.id.ll_shufa_xing_content)
                val ll_cao_content = holder.getView<LinearLayout>(R.id.ll_shufa_cao_content)
                val ll_li_content = holder.getView<LinearLayout>(R.id.ll_shufa_li_content)
                val ll_zhuan_content =
                    holder.getView<LinearLayout>(R.id.ll_shufa_zhuan_content)

                val chatText = chatRobotInfo.chatTextContent
                // A null or empty text hides the text view; the HTML conversion and link rewrite
                // run only when there is text to show.
                if (chatText == null || chatText.isEmpty()) {
                    rtvTextCtnr.visibility = View.GONE
                } else {
                    rtvTextCtnr.visibility = View.VISIBLE
                    // Images in the HTML are resolved through ResImageGetter, so each image source
                    // inside the message must be a numeric drawable id.
                    val text2Html = WelderexAppStringApi.text2Html(
                        chatRobotInfo.chatTextContent,
                        ResImageGetter()
                    )
                    rtvTextCtnr.text =
                        setLinkClickable(
                            text2Html,
                            chatRobotInfo.inputType
                        )
                    // Without LinkMovementMethod, the ClickableSpans set up in setLinkClickable
                    // would not get taps.
                    rtvTextCtnr.movementMethod = LinkMovementMethod.getInstance()

                }
                holder.setViewsTypeface(pinyinTypeface, R.id.tv_item_robot_text)
                // Baseline state for every robot row: no stroke-order frame, no nested list, no
                // more button, no calligraphy panel and no text click handling. The chatType
                // branches below then switch on only their own parts.
                fr_bs.visibility = View.GONE
                rcvList.visibility = View.GONE
                ll_more.visibility = View.GONE
                tvMoreText.text = context.getString(R.string.robot_more)
                ll_shufa.visibility = View.GONE
                rtvTextCtnr.tag = null
                rtvTextCtnr.setOnClickListener(null)
                // The fonts are set on every bind so that a recycled view always shows the right
                // script; any of them may be null if loading failed.
                holder.setViewTypeface(R.id.tv_shufa_xing, xingFont)
                holder.setViewTypeface(R.id.tv_shufa_li, liFont)
                holder.setViewTypeface(R.id.tv_shufa_cao, caoFont)
                holder.setViewTypeface(R.id.tv_shufa_zhuan, zhuanFont)

                // The calligraphy views keep their old text when chatText is null; they stay
                // hidden anyway unless chatType 11 shows them.
                if (chatText != null) {
                    tvShufaCao.text = chatText
                    tvShufaLi.text = chatText
                    tvShufaXing.text = chatText
                    tvShufaZhuan.text = chatText
                }
                // Width is reset to WRAP_CONTENT on every bind and is widened only by chatType 11.
                // The params object is written back to the layout after the when, so changes
                // inside the branches take effect.
                val layoutParams = layout.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                when (chatRobotInfo.chatType) {
                    // 造句
                    5 -> {
                        // The more button stays only while entries remain unshown. For example,
                        // with 3 sentences and showCount 1 it is visible; once showCount reaches 3
                        // it is hidden and the arrow is shown.
                        val size = if (chatRobotInfo.sentenceList.isNullOrEmpty())
                            0
                        else
                            chatRobotInfo.sentenceList?.size ?: 0
                        tvMoreText.text = context.getString(R.string.robot_zaoju_more)
                        if (chatRobotInfo.showCount >= size) {
                            ll_more.visibility = View.GONE
                            imvMoreArrow.visibility = View.VISIBLE
                        } else {
                            ll_more.visibility = View.VISIBLE
                        }
                        // The listener gets the adapter, item and holder, so it can change
                        // showCount and rebind this row; the last argument tells it apart from the
                        // other chat types' more buttons.
                        ll_more.setOnClickListener(
                            RobotChatClickListener(
                                this@RobotChatListAdapter,
                                chatRobotInfo,
                                holder,
                                2
                            )
                        )
                    }

                    // 辨析
                    9 -> {
                        // When validData is true, a tap on the text and a tap on the more button
                        // both lead to clickListener. When it is false, the tag and listener stay
                        // cleared from the reset above, so a recycled view does not act on the
                        // previous item.
                        if (chatRobotInfo.validData) {
                            // Only this branch makes the text view clickable. The tag carries the
                            // item to clickListener, which reads it back from the view it is
                            // given.
                            ll_more.visibility = View.VISIBLE
                            tvMoreText.setText(R.string.robot_bianxi_more)
                            imvMoreArrow.visibility = View.GONE
                            rtvTextCtnr.tag = chatRobotInfo
                            rtvTextCtnr.setOnClickListener(clickListener)
                            ll_more.setOnClickListener(
                                MultiActionClickListener(
                                    rtvTextCtnr,
                                    9
                                )
                            )
                        }

                    }

                    // 笔顺
                    2 -> {
                        // The frame fr_bs stays hidden from the reset unless there is SVG text, so
                        // an empty string shows no stroke-order area at all.
                        svgImageView.visibility = View.GONE
                        val svgFileString = chatRobotInfo.svgFileString
                        if (svgFileString.isNullOrEmpty()) {
                            svgImageView.visibility = View.GONE
                        } else {
                            svgImageView.visibility = View.VISIBLE
                            fr_bs.visibility = View.VISIBLE
                            // Clears any fallback text left by an earlier item before the parse is
                            // tried.
                            tvNuSvg.text = ""
                            // runCatching catches any Throwable from stripping, parsing or setting
                            // the SVG. On failure the error is logged, the image is hidden and the
                            // item's searchKey is shown in its place.
                            val t = runCatching {
                                svgImageView.setSVG(SVG.getFromString(StringTool.stripSvgElements(chatRobotInfo.svgFileString)))
                            }.exceptionOrNull()
                            if (t != null) {
                                WelderexLogApi.exception(TAG, t)
                                svgImageView.visibility = View.GONE
                                tvNuSvg.text = chatRobotInfo.searchKey
                            }
                            // The play button is tagged and wired even when parsing failed, so
                            // clickListener gets the item in both cases.
                            ivBsPlay.tag = chatRobotInfo
                            ivBsPlay.setOnClickListener(clickListener)
                        }
                    }

                    // 格式
                    7 -> {
                        // Same show-more rule as chatType 5, using geshiList; when that list is
                        // null or empty the count is 0, so any showCount of 0 or more hides the
                        // button.
                        val test =
                            if (chatRobotInfo.geshiList.isNullOrEmpty())
                                0
                            else
                                chatRobotInfo.geshiList!!.size
                        if (chatRobotInfo.showCount >= test) {
                            ll_more.visibility = View.GONE
                            imvMoreArrow.visibility = View.VISIBLE
                        } else {
                            ll_more.visibility = View.VISIBLE
                        }
                        ll_more.setOnClickListener(
                            RobotChatClickListener(
                                this@RobotChatListAdapter,
                                chatRobotInfo,
                                holder,
                                0
                            )
                        )
                    }

                    // 接龙
                    8 -> {
                        // Same show-more rule, counted over jielongList.
                        val test =
                            if (chatRobotInfo.jielongList.isNullOrEmpty())
                                0
                            else
                                chatRobotInfo.jielongList!!.size
                        if (chatRobotInfo.showCount >= test) {
                            ll_more.visibility = View.GONE
                            imvMoreArrow.visibility = View.VISIBLE
                        } else {
                            ll_more.visibility = View.VISIBLE
                        }
                        ll_more.setOnClickListener(
                            RobotChatClickListener(
                                this@RobotChatListAdapter,
                                chatRobotInfo,
                                holder,
                                3
                            )
                        )

                    }

                    // 搭配
                    10 -> {
                        // Same show-more rule, counted over dapeiList, with its own label on the
                        // button.
                        val test =
                            if (chatRobotInfo.dapeiList.isNullOrEmpty())
                                0
                            else
                                chatRobotInfo.dapeiList!!.size
                        tvMoreText.text = context.getString(R.string.robot_more_3)

                        if (chatRobotInfo.showCount >= test) {
                            ll_more.visibility = View.GONE
                            imvMoreArrow.visibility = View.VISIBLE
                        } else {
                            ll_more.visibility = View.VISIBLE
                        }
                        ll_more.setOnClickListener(
                            RobotChatClickListener(
                                this@RobotChatListAdapter,
                                chatRobotInfo,
                                holder,
                                1
                            )
                        )
                    }

                    // 书法
                    11 -> {
                        // Only this type fills the full row width, which the calligraphy panel
                        // needs.
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        svgImageView.visibility = View.GONE
                        svgImageView.visibility = View.GONE
                        fr_bs.visibility = View.GONE
                        val chatText = chatRobotInfo.chatTextContent
                        val shufaList = chatRobotInfo.shufaList

                        // Elvis binds tighter than <=, so a null text counts as length 0. The
                        // panel is used for a single character, or for no text, when at least one
                        // style entry exists. For example, text "永" with entries present shows the
                        // panel, while a two-character text shows plain text.
                        if (chatText?.length?:0 <= 1 && shufaList != null && !shufaList.isEmpty()) {
                            rtvTextCtnr.visibility = View.GONE
                            ll_shufa.visibility = View.VISIBLE
                            for (temp in shufaList) {
                                // A display value of 0 hides that style's block and any other
                                // value shows it. Entries whose type matches none of the four
                                // names are ignored.
                                val visible = if (temp.display == 0) View.GONE else View.VISIBLE
                                when (temp.type) {
                                    "xingshu" -> ll_xing_content.visibility = visible
                                    "caoshu" -> ll_cao_content.visibility = visible
                                    "zhuanshu" -> ll_zhuan_content.visibility = visible
                                    "lishu" -> ll_li_content.visibility = visible
                                }

                            }
                        } else {
                            rtvTextCtnr.visibility = View.VISIBLE
                            ll_shufa.visibility = View.GONE
                        }
                    }

                    else -> {}
                }
                layout.layoutParams = layoutParams
                // The long-press listener covers the whole robot content layout, whereas on user
                // rows it is attached only to the text view.
                val listener = RobotChatLongClickListener(
                    chatRobotInfo,
                    this@RobotChatListAdapter,
                    holder,
                    2
                )
                layout.setOnLongClickListener(listener)
            }
            101 -> {
                // The cast holds only if every type-101 item is a ChatUserInfo.
                val chatUserInfo = info as ChatUserInfo
                val rtvTextCtnr = holder.getView<TextView>(R.id.tv_item_user_text)
                val imvIcon = holder.getView<ImageView>(R.id.iv_item_user_icon)
                val chatText = chatUserInfo.chatTextContent
                if (chatText == null || chatText.isEmpty()) {
                    rtvTextCtnr.visibility = View.GONE
                } else {
                    rtvTextCtnr.visibility = View.VISIBLE
                    val text2Html = WelderexAppStringApi.text2Html(
                        chatUserInfo.chatTextContent,
                        ResImageGetter()
                    )
                    rtvTextCtnr.text =
                        setLinkClickable(
                            text2Html,
                            chatUserInfo.inputType
                        )
                    rtvTextCtnr.movementMethod = LinkMovementMethod.getInstance()

                }
                // Every user row shows the same icon, which comes from the cached login user's
                // iconUrl and not from the message item.
                WelderexAppUiApi.loadNetImage(imvIcon, iconUrl, R.drawable.icon_user_default)
                val clickListenerT = RobotChatLongClickListener(
                    chatUserInfo,
                    this@RobotChatListAdapter,
                    holder,
                    3
                )
                rtvTextCtnr.setOnLongClickListener(clickListenerT)

            }
        }
    }
    /**
     * An inner class, so that it can use the adapter's context to resolve drawables.
     */
    inner class ResImageGetter : Html.ImageGetter {
        override fun getDrawable(source: String): Drawable? {
            // The source string must be a decimal resource id; any other string makes toInt throw
            // NumberFormatException while the HTML is being converted.
            val resId = source.toInt()
            val d = ContextCompat.getDrawable(context, resId)
            // Bounds must be set to the drawable's intrinsic size, because a drawable with empty
            // bounds draws at zero size inside the text.
            d?.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
            return d
        }
    }

    /**
     * 设置链接可以点击，同时实现跳页
     */
    private fun setLinkClickable(text: Spanned, position: Int): SpannableStringBuilder {
        // The spans are rewritten on a copy, so the Spanned that was passed in is left unchanged.
        val ssb = SpannableStringBuilder(text)
        // The range runs over the whole text, so every URLSpan is replaced; a text with no links
        // comes back as a plain copy.
        val uls = ssb.getSpans(0, text.length, URLSpan::class.java)
        for (span in uls) {
            val start = ssb.getSpanStart(span)
            val end = ssb.getSpanEnd(span)
            val flag = ssb.getSpanFlags(span)
            val clickableSpan = object : ClickableSpan() {

                // Leaving the underline off makes the link look like the rest of the text; the
                // link colour still comes from the default draw state.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

                override fun onClick(view: View) {
                    // A word link carries its uwid in the URL; the literal string "null" marks a
                    // word that does not exist.
                    val uwid = span.url

                    if (uwid == "null") {
                        WelderexAppUiApi.showToast(R.string.word_query_not_exist)
                        return
                    }
                    // A link that fails the pattern is not treated as a word id and is handed to
                    // the host. The value passed as position is the inputType that convert gives
                    // this method.
                    if (!StringTool.matchesPattern(uwid)) {
                        fragment?.onLinkClick(position, uwid)
                        return
                    }

                    // Word pages open only when the adapter's context is a BaseActivity; in any
                    // other context the tap is silently dropped.
                    val activity = context
                    if (activity is BaseActivity) activity.openWordPageByUwid(
                        0,
                        uwid,
                        false
                    )

                }
            }
            // The URLSpan is removed before the replacement is set, so the tap reaches only the
            // new span and not the original URL handler. The replacement reuses the same start,
            // end and flags.
            ssb.removeSpan(span)
            ssb.setSpan(clickableSpan, start, end, flag)
        }
        return ssb
    }
    /**
     * Host callbacks; this adapter itself calls only onLinkClick, and its default empty body means
     * implementers need not override it.
     */
    interface OnAddSystemCommitListener {
        fun onByeByeInfo()
        fun onEnterRobotMode()
        fun onEnterWriteMode()
        fun onEnterCopyMode()
        fun onOpenWritePage()
        fun onSearchMore(searchKey: String?)
        fun onRobotFuzzyAuthorize(functionType: Int, src: String?, bean: RobotChatEntity?)
        fun onSearchBihua(searchKey: String?)
        // A tapped link that is no word uwid; the list fragment's listener leaves it unhandled.
        fun onLinkClick(position: Int, uwid: String?) {}
    }


    /**
     * A new dialog is built on every call. onlyCopy selects the single-entry array, and the
     * listener gets the row position and the text to copy, so it can act on the right item.
     */
    fun showOptionsDialog(position: Int, clipboardText: String, onlyCopy: Boolean) {

        val builder = AlertDialog.Builder(context)

        builder.setItems(
            if (onlyCopy)
                copyOnlyOptions
            else
                copyDeleteOptions,
            RobotChatItemClickListener(this, position, clipboardText)
        )
        val popupWindow = builder.create()
        popupWindow.show()
    }
}
