/*
 * Binds each DictWord to a review card in a RecyclerView and decides which parts of the card show,
 * according to a shared show mode. A full bind sets fonts, the word, the symbol line and the
 * familiarity colour. It also builds a new PronounceAdapter for the pronunciation list and stores
 * it in pronounceAdapters under the card's position. setShowType changes the mode, publishes it
 * through the view model and sends a payload refresh to the current card; the payload convert
 * handles that refresh by redoing only the visibility rules. doPlay reads the stored adapters to
 * pass the current card's sound views to the listener, so it can succeed only after that card has
 * been bound.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.lesson.vm.ReviewStudyViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.setViewTypeface
import cn.telleto.android.digitize.utils.setViewsTypeface
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReviewStudyCardAdapter(
    activity: ReviewStudyActivity?,
    words: ArrayList<DictWord>,
    internal val viewModel: ReviewStudyViewModel,
) : BaseQuickAdapter<DictWord, BaseViewHolder>(R.layout.item_review_study_card, words.toMutableList()) {
    /**
     * Receives the current card's uwid and sound views from doPlay; while it is null, a successful
     * lookup in doPlay has no effect.
     */
    var onReviewSoundPlayListener: OnReviewSoundPlayListener? = null
    /**
     * Position of the card the user is on, set from outside; it picks both the card that
     * setShowType refreshes and the PronounceAdapter that doPlay looks up.
     */
    var currentPosition = 0

    // 类型
    private var showType: SHOWTYPE = SHOWTYPE.TYPE_ALL

    /**
     * PronounceAdapter of each bound card, keyed by the holder's adapter position at bind time; a
     * rebind of the same position replaces the entry.
     */
    internal val pronounceAdapters = SparseArray<PronounceAdapter>()

    // 创建时读取一次的偏好值
    private val appTypeDtype: Int

    /**
     * Reads the delegated preference, with default 1, into appTypeDtype; every getDefine call in
     * both convert methods uses this value.
     */
    init {
        val infoBy: Int by SharedPreferenceApi("072", 1)
        appTypeDtype = infoBy
    }

    companion object {
        /**
         * Payload tag sent by setShowType; the payload convert treats an Int payload equal to it
         * as a visibility-only refresh.
         */
        private const val ITEM_REFRESH_SHOW_DEFINE = 899
    }

    /**
     * The method has an empty default body, so an implementing object may leave it out.
     */
    interface OnReviewSoundPlayListener {
        fun onReviewSoundPlay(uwid: String, audioViews: List<*>?) {}
    }

    /**
     * TYPE_ALL and TYPE_WRONG produce the same card; TYPE_WORD hides the detail row and clears the
     * definition; TYPE_DEFINE hides the word row and the detail row.
     */
    enum class SHOWTYPE {
        TYPE_ALL,
        TYPE_WRONG,
        TYPE_WORD,
        TYPE_DEFINE
    }

    /**
     * Acts only in TYPE_WORD mode with auto play on; times counts the earlier tries of this chain.
     */
    fun doPlay(times: Int, uwid: String) {
        if (this.showType != SHOWTYPE.TYPE_WORD) {
            return
        }
        if (!viewModel.getAutoPlay2()) {
            return
        }
        WelderexLogApi.info(
            "ReviewStudyCardAdapter",
            "doPlay:重试次数$times"
        )
        // Each try waits 900 ms before looking, so a card bound during that delay is found; the
        // coroutine belongs to the view model's scope and stops when that scope is cancelled.
        viewModel.viewModelScope.launch {
            delay(900)
            // A card with no registered adapter yet is treated like one without sound views.
            val adapter: PronounceAdapter? = pronounceAdapters.get(currentPosition)
            // Retries when the card is not registered or has no sound views, up to times 10.
            // Starting from 0 that is 11 attempts, about 9.9 s of delays.
            if (adapter != null && adapter.getPlaySoundViews() != null && adapter.getPlaySoundViews().isNotEmpty()) {
                onReviewSoundPlayListener?.onReviewSoundPlay(uwid, adapter.getPlaySoundViews())
            } else if (times < 10) {
                doPlay(times + 1, uwid)
            }

        }
    }

    /**
     * Only the card at currentPosition is refreshed now, through the payload path; other cards
     * show the new mode when they are next fully bound, because convert reads showType each time.
     */
    fun setShowType(showType: SHOWTYPE) {
        this.showType = showType
        // postValue may be called from any thread; observers of the stats LiveData get the mode on
        // the main thread.
        viewModel.getStatsLiveData().postValue(this.showType)
        this.notifyItemChanged(currentPosition, ITEM_REFRESH_SHOW_DEFINE)
    }

    /**
     * Registers the detail and word text views as child-click targets for each holder the base
     * class creates.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        addChildClickViewIds(R.id.tv_review_card_detail)
        addChildClickViewIds(R.id.tv_review_card_word)
        return super.onCreateDefViewHolder(parent, viewType)
    }

    /**
     * Full bind: a fresh PronounceAdapter is built on every call, and the mode-dependent
     * visibility is applied after the common setup.
     */
    override fun convert(helper: BaseViewHolder, item: DictWord) {
        val word = item
        val examSetInfo = viewModel.getExamSettingLiveData().getValue()

        // 获取资源构建器实例
        ResourceBuilder.getInstance()

        helper.setViewTypeface(
            R.id.tv_review_card_word,
            WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        )
        helper.setText(
            R.id.tv_review_card_word,
            WelderexAppStringApi.text2Html(word.word)
        )

        val pronounceRecycerView = helper.getView<RecyclerView>(R.id.rv_review_card_prons)
        val chipsLayoutManager: ChipsLayoutManager.Builder =
            ChipsLayoutManager.newBuilder(context)
        chipsLayoutManager.setScrollingEnabled(false)
        chipsLayoutManager.setMaxViewsInRow(1)
        val manager: RecyclerView.LayoutManager = chipsLayoutManager.build()
        // A recycled RecyclerView keeps its first layout manager, and the newly built one is
        // dropped in that case.
        if (pronounceRecycerView.layoutManager == null) {
            pronounceRecycerView.setLayoutManager(manager)
        }
        // A missing uwid becomes an empty string for the pronounce list, but the familiarity
        // lookup below still needs a non-null uwid.
        val uwid: String = word.uwid ?: ""
        val soundList = word.dictPronList?.toMutableList() ?: mutableListOf()
        val pronAdapter = PronounceAdapter(viewModel)
        pronAdapter.text = uwid
        pronAdapter.setNewData(soundList)
        pronAdapter.language = word.language
        pronounceRecycerView.adapter = pronAdapter

        // Registered under the holder position so that doPlay can find it through currentPosition.
        this.pronounceAdapters.put(helper.adapterPosition, pronAdapter)

        // The literal text "null" is treated the same as an empty pos.
        if (TextUtils.isEmpty(word.pos) || word.pos == "null") {
            word.pos = ""
        }

        // Symbol text is written only when there are no pronunciations or the first one has no
        // pinyin; for example, a first entry with pinyin "" shows word.pinyin, or word.symbol when
        // word.pinyin is null.
        if (word.dictPronList != null && word.dictPronList!!.isNotEmpty()) {
            val pinyin = word.dictPronList?.firstOrNull()?.pinyin
            if (pinyin?.isEmpty() ?: true) {
                helper.setText(
                    R.id.tv_word_symbol,
                    WelderexAppStringApi.text2Html(word.pinyin ?: word.symbol)
                )
            }
        } else {
            helper.setText(
                R.id.tv_word_symbol,
                WelderexAppStringApi.text2Html(word.pinyin ?: word.symbol)
            )
        }

        // Hidden when both the word and its first pronunciation carry a symbol; the exam-setting
        // check at the end of this method sets this view's visibility again, so that check decides
        // the final state.
        if (word.symbol?.isNotEmpty() == true && word.dictPronList?.firstOrNull()?.symbol?.isNotEmpty() == true) {
            helper.setGone(R.id.tv_word_symbol, true)
        } else {
            helper.setGone(R.id.tv_word_symbol, false)
        }

        // uwid!! throws if the word has no uwid; the level read here sets the word colour below,
        // where 4 selects the review master colour.
        word.familiar = DBCollectionApi.getFamiliarLevel(word.uwid!!)

        ResourceBuilder.getInstance()
        helper.setViewsTypeface(
            WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"),
            R.id.tv_review_card_def, R.id.tv_word_symbol
        )

        helper.setTextColor(
            R.id.tv_review_card_word,
            ContextCompat.getColor(
                context,
                if (word.familiar == 4) R.color.color_review_master else R.color.font_color_main
            )
        )

        // Assigning the flag replaces any other paint flags on this view, leaving underline only.
        helper.itemView.findViewById<TextView>(R.id.tv_review_card_detail).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG

        // Example: in TYPE_DEFINE the word row and detail row are hidden, and only the definition
        // row, filled by getDefine(appTypeDtype), stays visible.
        when (showType) {
            SHOWTYPE.TYPE_ALL -> {
                helper.setGone(R.id.ll_review_card_word_content, false)
                helper.setGone(R.id.ll_review_card_define_content, false)
                helper.setGone(R.id.ll_review_card_detail, false)

                helper.setText(
                    R.id.tv_review_card_def,
                    word.getDefine(appTypeDtype)
                )
            }

            SHOWTYPE.TYPE_WRONG -> {
                helper.setGone(R.id.ll_review_card_word_content, false)
                helper.setGone(R.id.ll_review_card_define_content, false)
                helper.setGone(R.id.ll_review_card_detail, false)
                helper.setText(
                    R.id.tv_review_card_def,
                    word.getDefine(appTypeDtype)
                )
            }

            SHOWTYPE.TYPE_WORD -> {
                helper.setGone(R.id.ll_review_card_word_content, false)
                helper.setGone(R.id.ll_review_card_define_content, false)
                helper.setGone(R.id.ll_review_card_detail, true)
                helper.setText(R.id.tv_review_card_def, "")
            }

            SHOWTYPE.TYPE_DEFINE -> {
                helper.setGone(R.id.ll_review_card_word_content, true)
                helper.setGone(R.id.ll_review_card_define_content, false)
                helper.setGone(R.id.ll_review_card_detail, true)

                helper.setText(
                    R.id.tv_review_card_def,
                    word.getDefine(appTypeDtype)
                )
            }

            else -> {}
        }

        // A null exam setting, or showSymbol true, leaves the symbol visible; only an explicit
        // false hides it.
        helper.setGone(R.id.tv_word_symbol, examSetInfo?.showSymbol == false)
    }


    /**
     * Handles partial refreshes: the first Int payload equal to ITEM_REFRESH_SHOW_DEFINE reapplies
     * the mode rules and returns, skipping fonts, pronunciations and colour; any other payload
     * list goes to the base class's payload handling.
     */
    override fun convert(helper: BaseViewHolder, item: DictWord, payloads: List<Any>) {
        var word = item
        val examSetInfo = viewModel.getExamSettingLiveData().getValue()

        for (payload in payloads) {
            if (payload is Int) {
                when (payload) {
                    ITEM_REFRESH_SHOW_DEFINE -> {
                        when (showType) {
                            SHOWTYPE.TYPE_ALL -> {
                                helper.setGone(R.id.ll_review_card_word_content, false)
                                helper.setGone(R.id.ll_review_card_define_content, false)
                                helper.setGone(R.id.ll_review_card_detail, false)

                                helper.setText(
                                    R.id.tv_review_card_def,
                                    word.getDefine(appTypeDtype)
                                )
                            }

                            SHOWTYPE.TYPE_WRONG -> {
                                helper.setGone(R.id.ll_review_card_word_content, false)
                                helper.setGone(R.id.ll_review_card_define_content, false)
                                helper.setGone(R.id.ll_review_card_detail, false)

                                helper.setText(
                                    R.id.tv_review_card_def,
                                    word.getDefine(appTypeDtype)
                                )
                            }

                            SHOWTYPE.TYPE_WORD -> {
                                helper.setGone(R.id.ll_review_card_word_content, false)
                                helper.setGone(R.id.ll_review_card_define_content, false)
                                helper.setGone(R.id.ll_review_card_detail, true)
                                helper.setText(R.id.tv_review_card_def, "")
                            }

                            SHOWTYPE.TYPE_DEFINE -> {
                                helper.setGone(R.id.ll_review_card_word_content, true)
                                helper.setGone(R.id.ll_review_card_define_content, false)
                                helper.setGone(R.id.ll_review_card_detail, true)

                                helper.setText(
                                    R.id.tv_review_card_def,
                                    word.getDefine(appTypeDtype)
                                )
                            }

                            else -> {}
                        }
                        // Same final symbol rule as the full bind, so a mode refresh keeps the
                        // exam setting in force.
                        helper.setGone(R.id.tv_word_symbol, examSetInfo?.showSymbol == false)

                        return
                    }
                }
            }
        }

        super.convert(helper, word, payloads)
    }
}
