/*
 * Shows a word index as one flat list of group headers (type 9901) and word rows (type 9902) on a
 * multi-item quick adapter. Header rows show a name and child count, and a partial rebind carrying
 * FLAG_HIGHLIGHT turns a header red when its name equals highlightedHeader. Word rows fill in a
 * missing dictionary entry through the view model, then choose the shown form (a fenlei change
 * form picked by fenleiKey, or the word itself), the pinyin or part of speech, fonts, a mastery
 * dot and a status colour, which may need a database lookup of learning records. fenleiKey and
 * highlightedHeader are read at bind time, so set them before refreshing rows.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.database.Cursor
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.impl.DaoReviewPlanImpl
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.utils.setViewsTypeface
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Each entry in list must use item type 9901 or 9902, the only two types given layouts below. With
 * a null viewModel, missing dictionary entries stay missing. showPoints both shows the mastery dot
 * and, when true, turns off status colouring.
 */
class WordIndexAdapter(
    list: ArrayList<MultiItemEntity>,
    val viewModel: BaseViewModel?,
    val showPoints:Boolean
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    // 从fenlei中取变形词所用的key
    var fenleiKey: String? = null

    // 高亮分组Header的payload
    private val FLAG_HIGHLIGHT = 0x308

    /**
     * Converted to pixels on first use and cached for every later layout pass.
     */
    private val margin24 by lazy {
        WelderexAppUiApi.dip2px(24f)
    }
    private val margin44 by lazy {
        WelderexAppUiApi.dip2px(44f)
    }

    private val appResourceBuilder = AppResourceBuilder.getInstance()

    private val gson = Gson()

    init {
        // 将布局和类型相关联
        addItemType(9901, R.layout.layout_index_word_header)
        addItemType(9902, R.layout.item_word_index)
    }

    /** 需要高亮的分组Header名称 */
    var highlightedHeader: String? = null

    /**
     * Full bind only; binds with a non-empty payload list go to the three-argument overload at the
     * end instead.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            9901 -> {
                val info: WordIndexHeaderInfo = item as WordIndexHeaderInfo
                holder.setText(R.id.tv_hot_word_header, info.name)
                // Reset to the default colour on every full bind so a recycled header never keeps
                // the red highlight; only the payload path turns it red.
                holder.setTextColor(
                    R.id.tv_hot_word_header,
                    ContextCompat.getColor(context, R.color.font_color_main)
                )
                // childCount fills the format string, e.g. a header with 12 children passes 12 as
                // the argument.
                holder.setText(
                    R.id.tv_hot_word_number,
                    context.getString(R.string.index_head_count, info.childCount),
                )
            }
            9902 -> {
                val info = item as WordIndexInfo

                val llKeyContent = holder.getView(R.id.ll_key_content) as LinearLayout
                val tvPos = holder.getView(R.id.tv_pos) as TextView

                // Posted so it runs after layout, when measured widths are real; run directly, a
                // freshly created view may still measure zero.
                llKeyContent.post { setKeyContentMargin(llKeyContent, tvPos) }

                // dictWord为空时通过viewModel按uwid查询
                if (info.dictWord == null) {
                    // The result is stored on the item, so the lookup runs once per item instead
                    // of on every rebind, unless it returns null, in which case the next bind
                    // tries again.
                    info.dictWord =
                        viewModel?.lookupWordWithFallback(info.uwid)
                }

                WelderexLogApi.info("mbp","word = ${info.dictWord?.word}")
                // Hiding the dot does not skip setting its image below.
                holder.setGone(R.id.iv_point, !showPoints)
                info.dictWord?.let { word ->
                    val imageResource = if (info.level == 4) R.drawable.ic_point_mastered else R.drawable.ic_point_not_mastered
                    holder.setImageResource(R.id.iv_point,imageResource)
                    // 有变形词时显示变形词，原词显示在tv_parent_key
                    val dictFenleiInfo = word.fenlei?.get(fenleiKey)
                    // Without a fenlei entry for fenleiKey, or with one lacking changeform, the
                    // key shows the word itself, and a null word gives empty text.
                    if (dictFenleiInfo?.changeform == null) {
                        holder.setText(
                            R.id.tv_key,
                            if (word.word == null) "" else WelderexAppStringApi.text2Html(word.word)
                        )
                        // A parent word is shown after an arrow, e.g. parentWord "run" appears as
                        // "→run" once the script is normalized.
                        if (info.dictWord?.parentWord != null) {
                            holder.setGone(R.id.tv_parent_key, false)
                            holder.setText(
                                R.id.tv_parent_key,
                                WelderexAppStringApi.text2Html(
                                    StringTool.normalizeScript(
                                        "\u2192" + info.dictWord?.parentWord,
                                    ),
                                ),
                            )
                        } else {
                            // Hidden explicitly because a recycled view may come from a row that
                            // showed a parent.
                            holder.setGone(R.id.tv_parent_key, true)
                        }
                    } else {
                        // With a change form the roles swap: the change form becomes the key and
                        // the base word moves after the arrow in tv_parent_key.
                        holder.setText(R.id.tv_key, WelderexAppStringApi.text2Html(dictFenleiInfo.changeform))
                        holder.setText(
                            R.id.tv_parent_key,
                            if (info.dictWord?.word == null) "" else WelderexAppStringApi.text2Html(
                                StringTool.normalizeScript("\u2192" + info.dictWord?.word)
                            ),
                        )
                        holder.setGone(R.id.tv_parent_key, false)
                    }

                    // Any entry with non-empty info.pinyin is forced to language "z", which steers
                    // both the symbol choice and the font below; this changes the stored entry
                    // itself, not just this row's display.
                    if (!info.dictWord?.info?.pinyin.isNullOrEmpty()) {
                        info.dictWord?.language = "z"
                    }

                    // For language "z" the first non-null of symbol, pinyin and info.pinyin is
                    // used; otherwise a non-blank pos is formatted through the symbol string
                    // resource and a blank pos falls back to info.pinyin.
                    val symbol =
                        if (info.dictWord?.language == "z") {
                            info.dictWord?.symbol ?: info.dictWord?.pinyin
                            ?: info.dictWord?.info?.pinyin
                            ?: ""
                        } else {
                            val pos = info.dictWord?.pos
                            if (pos.isNullOrBlank()) {
                                info.dictWord?.info?.pinyin ?: ""
                            } else {
                                context.getString(R.string.symbol, info.dictWord?.pos)
                            }
                        }

                    // The elvis chain above only skips nulls, so a blank result, e.g. an empty
                    // symbol string, falls back once more to info.pinyin or to empty text here.
                    val setPos = symbol.ifBlank { info.dictWord?.info?.pinyin ?: "" }
                    holder.setText(R.id.tv_pos, WelderexAppStringApi.text2Html(setPos))

                    // 设置关键词与词性/拼音的字体
                    holder.setViewsTypeface(
                        WelderexAppResApi.getTypefaceByName(
                            if (info.dictWord?.language!="z") "font/sw_gjxhdzd.ttf" else "font/pinyin.ttf"
                        ),
                        R.id.tv_pos
                    )

                    // Key and parent key always use the same font whatever the language; only
                    // tv_pos switches font by language.
                    holder.setViewsTypeface(
                        WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"),
                        R.id.tv_key,
                        R.id.tv_parent_key
                    )
                } ?: kotlin.run {
                    // With no dictionary entry the row shows the raw uwid as its key, with no
                    // parent key or pos, so the unresolved word stays visible.
                    holder.setText(R.id.tv_key, info.uwid.toString())
                    holder.setGone(R.id.tv_parent_key, true)
                    holder.setText(R.id.tv_pos, "")
                    holder.setImageResource(R.id.iv_point,R.drawable.ic_point_not_mastered)

                    // 无法找到dictWord的词条打印日志
                    WelderexLogApi.error("WordIndexAdapter", "WordIndexAdapter uwid=${info.uwid} dictWord is null!")
                }

                val cacheInfo = info.cacheInfo
                // Status colouring applies only when points are hidden and status is positive;
                // every other case takes the default colour in the else branch.
                if (cacheInfo != null && cacheInfo.status > 0 && !showPoints) {
                    // Status 2 becomes 3 when table_learning_info has a row for the logged-in uid
                    // and this uwid; the change is written back to cacheInfo, so later binds of
                    // this item skip the query.
                    if (cacheInfo.status == 2) {
                        // 当前用户已有该词的学习记录时标记为学习中
                        val uwid = info.uwid.toString()
                        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                        var cursor: Cursor? = null
                        var isLearning = false
                        try {
                            // If no database is returned, no query runs and cursor stays null.
                            val database: SQLiteDatabase? = AppDBApi.getDatabase(false)
                            if (database != null) {
                                cursor = database.rawQuery(
                                    "select * from table_learning_info where uid=? and uwid =?;",
                                    arrayOf(uid, uwid)
                                )
                            }
                            isLearning = WelderexAppDBApi.isCursorNotEmpty(cursor)
                            WelderexAppDBApi.closeCursor(cursor)
                        } catch (e: Exception) {
                            // A failure in the query or in the emptiness check is logged and
                            // leaves isLearning false, so the word keeps status 2.
                            WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                        } finally {
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                        if (isLearning) {
                            cacheInfo.status = 3
                        }
                    }
                    // Statuses 1 and 3 get their own colours; status 2 without a learning record
                    // and any other positive value get the default colour.
                    when (cacheInfo.status) {
                        1 -> // 已掌握
                            holder.setTextColor(
                                R.id.tv_key,
                                ContextCompat.getColor(context, R.color.color_review_master),
                            )
                        3 -> // 学习中
                            holder.setTextColor(
                                R.id.tv_key,
                                ContextCompat.getColor(context, R.color.color_review_learning),
                            )
                        else ->
                            holder.setTextColor(
                                R.id.tv_key,
                                ContextCompat.getColor(context, R.color.font_color_main),
                            )
                    }
                } else {
                    // Set on every bind so a recycled view never keeps a status colour from its
                    // previous row.
                    holder.setTextColor(
                        R.id.tv_key,
                        ContextCompat.getColor(context, R.color.font_color_main),
                    )
                }
            }
        }
    }

    /**
     * If the container leaves at least 44dp beyond tv_pos, that spare width becomes the
     * container's end margin and tv_pos sits flush at the top; otherwise the end margin falls back
     * to 24dp and tv_pos's top margin copies its bottom margin.
     */
    private fun setKeyContentMargin(
        llKeyContent: LinearLayout,
        tvPos: TextView,
    ) {
        val llKeyLayoutParams =
            llKeyContent.layoutParams as MarginLayoutParams
        val tvPosLayoutParams =
            tvPos.layoutParams as MarginLayoutParams
        // Example with margin44 at 132px (44dp at 3x density): a 600px container and a 200px
        // tv_pos give 600 - 200 - 132 = 268px of end margin, while a 300px container gives -32 and
        // takes the fallback branch.
        val margin = llKeyContent.measuredWidth - tvPos.measuredWidth - margin44
        if (margin < 0) {
            llKeyLayoutParams.marginEnd = margin24
            tvPosLayoutParams.topMargin = tvPosLayoutParams.bottomMargin
        } else {
            llKeyLayoutParams.marginEnd = margin
            tvPosLayoutParams.topMargin = 0
        }
        // Reassigning layoutParams requests a new layout, which is what makes the changed margins
        // take effect.
        llKeyContent.layoutParams = llKeyLayoutParams
        tvPos.layoutParams = tvPosLayoutParams
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Registers iv_point for child clicks before the holder is built, so the library can hook
        // the dot's click on each new holder.
        addChildClickViewIds(R.id.iv_point)
        return super.onCreateDefViewHolder(parent, viewType)
    }

    /**
     * Handles partial binds: only FLAG_HIGHLIGHT is acted on, and only for headers, so headers are
     * recoloured without redoing the word lookup or the database query; word rows and other
     * payloads are left as they are.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity, payloads: List<Any>) {
        payloads.forEach { it ->
            when (it) {
                FLAG_HIGHLIGHT -> {
                    // 匹配关键字高亮
                    if (holder.itemViewType == 9901) {
                        let {
                            // When highlightedHeader is cleared to null, every header with a
                            // non-null name fails this test, so sending the payload again returns
                            // those headers to the default colour.
                            if ((item as WordIndexHeaderInfo).name == highlightedHeader) {
                                holder.setTextColor(
                                    R.id.tv_hot_word_header,
                                    ContextCompat.getColor(context, R.color.main_red),
                                )
                            } else {
                                holder.setTextColor(
                                    R.id.tv_hot_word_header,
                                    ContextCompat.getColor(context, R.color.font_color_main),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
