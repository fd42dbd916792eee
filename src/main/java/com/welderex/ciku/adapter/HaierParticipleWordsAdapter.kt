/*
 * Turns a list of dictionary words into rows of a binding-based list adapter. showWords builds the
 * item list, which can start with an audio button and end with an expand/collapse toggle and
 * evaluation, collection and feedback buttons; bindItem shows only the view that matches each
 * item's type. collapseItems cuts the current rows after a split index and appends an ellipsis
 * word and the toggle. The toggle's click flips showMode and rebuilds through showWords from the
 * stored wordList, so showWords must have been called first. Audio state is kept in adapter fields
 * that outlive single binds: the last bound audio view, whether its animation runs, and a one-shot
 * auto-play flag.
 */
package com.welderex.ciku.adapter

import android.view.View
import com.welderex.ciku.AppHdbDictWord
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.base.AppBaseBindingViewHolder
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.log.api.WelderexLogApi
import com.welderex.module.hdb.R
import com.welderex.module.hdb.databinding.HdbItemParticipleWordHaierBinding
import com.welderex.widget.AppAudioImageView

class HaierParticipleWordsAdapter(
    private val layoutType: Int,
    private var isAutoPlay: Boolean,
    private val onWordClick: ((position: Int, word: String) -> Unit)?,
    private val textColor: Int,
    private val audioDrawables: IntArray?,
    private val onAudioPlay: ((onFinish: () -> Unit) -> Unit)?,
    private val collectionImageProvider: ((isCollected: Boolean) -> Int)?,
    private val evaluationDrawable: Int?,
    private val onEvaluationClick: (() -> Unit)?,
    private val feedbackDrawable: Int?,
    private val onFeedbackClick: (() -> Unit)?,
) : AppBaseBindingAdapter<ParticipleWordInfo, HdbItemParticipleWordHaierBinding>(
    HdbItemParticipleWordHaierBinding::inflate, null
) {
    /**
     * Last list passed to showWords, kept so the expand/collapse toggle can rebuild the rows from
     * it.
     */
    private var wordList: List<AppHdbDictWord>? = null
    /**
     * Audio view from the most recent bind of an audio item; the click handler and the playback
     * callback act on this field, not on a captured local.
     */
    private var audioImageView: AppAudioImageView? = null
    /**
     * Survives rebinds so a recycled audio row restarts or stops its animation to match playback;
     * set on click, cleared when onAudioPlay calls back.
     */
    private var isPlayingAnim: Boolean = false
    /**
     * Read when binding the toggle row to pick its label and arrow rotation; showWords and
     * collapseItems overwrite it.
     */
    var showMode = ParticipleWordShowMode.MODE_DEFAULT

    // 7dp 对应的 px
    private val dp7Px by lazy {
        WelderexAppUiApi.dip2px(7f)
    }

    override fun bindItem(
        holder: AppBaseBindingViewHolder<ParticipleWordInfo, HdbItemParticipleWordHaierBinding>,
        item: ParticipleWordInfo?,
    ) {
        // Items must be non-null; a null item throws here.
        val participleInfo = item!!
        val isPunctuation = participleInfo.isPunctuation
        with(holder.binding) {
            // 先隐藏所有视图
            participleWordText.visibility = View.GONE
            audioImage.visibility = View.GONE
            actionImage.visibility = View.GONE
            actionCollapseExpand.visibility = View.GONE
            underline.visibility = View.GONE
            when (participleInfo.itemType) {
                ParticipleWordItemType.ITEM_TYPE_AUDIO -> {
                    holder.setVisible(audioImage, true)
                    audioImageView = audioImage
                    audioDrawables?.let { audioImage.setDrawableArr(it) }
                    // A click starts the animation and passes onAudioPlay a completion callback
                    // that stops it and clears isPlayingAnim.
                    audioImageView?.setOnThrottledClickListener {
                        isPlayingAnim = true
                        audioImageView!!.startSoundAnimation2()
                        onAudioPlay?.invoke {
                            // 音频播放结束后回调
                            audioImageView!!.stopSoundAnimation2()
                            isPlayingAnim = false
                        }
                    }
                    WelderexLogApi.error(
                        getLogTag(),
                        "audioImageView autoPlayAudio=" + isAutoPlay + " isPlayingAnim=" + isPlayingAnim
                    )
                    if (isPlayingAnim) {
                        // 正在播放音频，显示动画
                        audioImageView?.startSoundAnimation2()
                    } else {
                        audioImageView?.stopSoundAnimation2()
                    }
                    // Auto-play fires once per adapter: the flag is cleared before the simulated
                    // click, so later binds of the audio row do not replay it.
                    if (isAutoPlay) {
                        isAutoPlay = false
                        audioImageView?.callOnClick()
                    }
                }

                ParticipleWordItemType.ITEM_TYPE_WORD -> {
                    // Punctuation gets no side padding and no underline, while words get 7dp on
                    // each side.
                    participleWordText.setPadding(
                        if (isPunctuation == true) 0 else dp7Px,
                        0,
                        if (isPunctuation == true) 0 else dp7Px,
                        0
                    )
                    holder.setVisible(participleWordText, true)
                    holder.setVisible(underline, isPunctuation == false)
                    participleWordText.text = participleInfo.key ?: ""
                    participleWordText.setTextColor(WelderexAppUiApi.getCompatColor(textColor))
                    // 点击
                    participleWordText.setOnThrottledClickListener {
                        // Items flagged isPunctuation ignore taps; showWords also sets that flag
                        // on entries it marks as not clickable.
                        if (participleInfo.isPunctuation == true) {
                            return@setOnThrottledClickListener
                        }
                        if (onWordClick != null) {
                            // 获取 data 集合
                            val lastItem = data
                                ?.firstOrNull()
                            // The reported position counts words only: with data [audio, w0, w1],
                            // tapping w1 at layoutPosition 2 yields 1.
                            val pos =
                                if (lastItem?.itemType == ParticipleWordItemType.ITEM_TYPE_AUDIO) {
                                    // 有音频,需要减去音频的位置
                                    holder.layoutPosition - 1
                                } else {
                                    holder.layoutPosition
                                }
                            onWordClick.invoke(pos, participleInfo.key ?: "")
                        }
                    }
                }

                ParticipleWordItemType.ITEM_TYPE_COLLAPSE_EXPAND -> {
                    holder.setVisible(actionCollapseExpand, true)
                    // Expanded shows the collapse label with the arrow turned 180 degrees;
                    // MODE_DEFAULT and MODE_COLLAPSE both show the expand label at 0 degrees.
                    val isExpand = showMode == ParticipleWordShowMode.MODE_EXPAND
                    collapseExpandText.setText(if (isExpand) R.string.com_welderex_hdb_action_collapse else R.string.com_welderex_hdb_action_expand)
                    // 旋转180
                    val rotation = if (isExpand) 180f else 0f
                    collapseExpandImage.setRotation(rotation)
                    // Any mode other than MODE_EXPAND switches to MODE_EXPAND, and MODE_EXPAND
                    // goes to MODE_DEFAULT; the rows are then rebuilt from wordList, so the toggle
                    // only reappears when the new mode is MODE_EXPAND.
                    actionCollapseExpand.setOnThrottledClickListener {
                        // 切换展开状态
                        showMode = if (showMode == ParticipleWordShowMode.MODE_EXPAND) {
                            ParticipleWordShowMode.MODE_DEFAULT
                        } else {
                            ParticipleWordShowMode.MODE_EXPAND
                        }
                        showWords(wordList, showMode)
                    }
                }

                ParticipleWordItemType.ITEM_TYPE_EVALUATION -> {
                    holder.setVisible(actionImage, true)
                    evaluationDrawable?.let { actionImage.setImageResource(it) }
                    actionImage.setOnThrottledClickListener {
                        onEvaluationClick?.invoke()
                    }
                }

                ParticipleWordItemType.ITEM_TYPE_COLLECTION -> {
                    holder.setVisible(actionImage, true)
                    // The provider is asked for its image with false at bind and with true on
                    // click; the adapter keeps no collected state, so a rebind shows the false
                    // image again.
                    if (collectionImageProvider != null) {
                        actionImage.setImageResource(collectionImageProvider.invoke(false))
                    }
                    actionImage.setOnThrottledClickListener {
                        if (collectionImageProvider != null) {
                            actionImage.setImageResource(collectionImageProvider.invoke(true))
                        }
                    }
                }

                ParticipleWordItemType.ITEM_TYPE_FEEDBACK -> {
                    holder.setVisible(actionImage, true)
                    feedbackDrawable?.let { actionImage.setImageResource(it) }
                    actionImage.setOnThrottledClickListener {
                        onFeedbackClick?.invoke()
                    }
                }
            }
        }
    }


    /**
     * 显示单词
     *
     * @param list 单词列表
     * @param mode 显示模式
     */
    fun showWords(
        list: List<AppHdbDictWord>?,
        mode: ParticipleWordShowMode,
    ) {
        // The list is stored and the adapter cleared first, so a null or empty list leaves no rows
        // and keeps the previous showMode.
        wordList = list
        setNewData(null)
        if (list.isNullOrEmpty()) {
            return
        }
        showMode = mode
        val tempList = ArrayList<ParticipleWordInfo>()
        // Row order is fixed: audio, words, toggle (expanded only), evaluation, collection,
        // feedback. layoutType gates audio, collection and evaluation, while feedback depends only
        // on its callback.
        val showAudio = layoutType != 16 && audioDrawables != null
        val showCollection = layoutType != 16 && collectionImageProvider != null
        val showEvaluation =
            (layoutType == 11 || layoutType == 15) && onEvaluationClick != null
        val showFeedback = onFeedbackClick != null
        if (showAudio) {
            // 播放音频
            tempList.add(ParticipleWordInfo(ParticipleWordItemType.ITEM_TYPE_AUDIO, null, null))
        }
        list.forEach {
            tempList.add(
                ParticipleWordInfo(
                    ParticipleWordItemType.ITEM_TYPE_WORD, it.key,
                    // 句读/无词典信息,都不可点击
                    it.uwid <= 0 || it.uwidType == 3
                )
            )
        }
        if (showMode == ParticipleWordShowMode.MODE_EXPAND) {
            // 展开,需要展示收起按钮
            tempList.add(
                ParticipleWordInfo(
                    ParticipleWordItemType.ITEM_TYPE_COLLAPSE_EXPAND, null, null
                )
            )
        }
        if (showEvaluation) {
            // 测评
            tempList.add(ParticipleWordInfo(ParticipleWordItemType.ITEM_TYPE_EVALUATION, null, null))
        }
        if (showCollection) {
            // 收藏
            tempList.add(
                ParticipleWordInfo(
                    ParticipleWordItemType.ITEM_TYPE_COLLECTION, null, null
                )
            )
        }
        if (showFeedback) {
            // 反馈
            tempList.add(ParticipleWordInfo(ParticipleWordItemType.ITEM_TYPE_FEEDBACK, null, null))
        }
        setNewData(tempList)
    }

    /**
     * 收起
     *
     * @param splitIndex 分割位置
     */
    fun collapseItems(splitIndex: Int) {
        WelderexLogApi.error(getLogTag(), "onCollapseItems() splitIndex=" + splitIndex)

        // A split index of 0 or less leaves the rows and showMode unchanged.
        if (splitIndex <= 0) {
            // 无分割符，无需收起
            return
        }
        showMode = ParticipleWordShowMode.MODE_COLLAPSE
        // 最后分割符——收起
        val splitWords = data?.subList(0, splitIndex + 1)

        // The kept prefix is data entries 0 through splitIndex inclusive, taken before clearing
        // and counting any audio row; with audio first, splitIndex 3 keeps audio, w0, w1 and w2.
        setNewData(null)

        setNewData(splitWords)
        // Unlike showWords, collection is also hidden when layoutType is 14; no audio row is added
        // here, since one at the start is already in the kept prefix.
        val showCollection = layoutType != 16 && collectionImageProvider != null && layoutType != 14
        val showEvaluation =
            (layoutType == 11 || layoutType == 15) && onEvaluationClick != null
        val showFeedback = onFeedbackClick != null
        // The ellipsis is flagged as punctuation, so it binds without padding or underline and
        // ignores taps; the toggle after it lets the user expand again.
        addData(
            ParticipleWordInfo(
                ParticipleWordItemType.ITEM_TYPE_WORD,
                "……", true
            )
        )
        addData(ParticipleWordInfo(ParticipleWordItemType.ITEM_TYPE_COLLAPSE_EXPAND, null, null))
        if (showEvaluation) {
            // 测评
            addData(ParticipleWordInfo(ParticipleWordItemType.ITEM_TYPE_EVALUATION, null, null))
        }
        if (showCollection) {
            // 收藏
            addData(
                ParticipleWordInfo(
                    ParticipleWordItemType.ITEM_TYPE_COLLECTION,
                    null, null
                )
            )
        }
        if (showFeedback) {
            // 反馈
            addData(ParticipleWordInfo(ParticipleWordItemType.ITEM_TYPE_FEEDBACK, null, null))
        }
    }
}
