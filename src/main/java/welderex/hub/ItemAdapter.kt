/*
 * Turns a list of dictionary words into display rows. setData and collapseItems build the
 * adapter's ParticipleWordInfo list, and convert binds each row according to its ItemType. Words
 * appear as padded, underlined text; punctuation gets no padding and no underline. Trailing rows
 * add collapse/expand, dismiss, extra-action and audio controls. State shared across bindings (the
 * last audio view, isPlaying, autoPlayAudio and expandState) lives on the adapter, and each click
 * handler is given the adapter itself so it can read and change that state.
 */
package welderex.hub

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.ciku.AppHdbDictWord
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioImageView

class ItemAdapter(
    val wordType: Int,
    var autoPlayAudio: Boolean,
    val onWordClick: ((index: Int, word: String) -> Unit)?,
    @param:ColorRes
    val wordColorRes: Int,
    val audioDrawables: IntArray?,
    val onDismissAction: ((onEnableBuyAction: () -> Unit) -> Unit)?,
    val actionIconProvider: ((isPlaying: Boolean) -> Int)?,
    @param:DrawableRes
    val actionIconRes: Int?,
    val extraAction: (() -> Unit)?,
    @param:DrawableRes
    val audioIconRes: Int?,
    val hasExtraItem: (() -> Unit)?,
) :
    AppBaseBindingAdapter<ParticipleWordInfo, ParticipleWordBinding>(ParticipleWordInflater, null) {
    /**
     * Points at the most recently bound AUDIO row's view, so only one audio view is tracked at a
     * time.
     */
    var audioView: AppAudioImageView? = null
    /**
     * Read on each AUDIO bind to start or stop the animation; this class never changes it.
     */
    var isPlaying = false
    /**
     * Keeps the raw list passed to setData, including null; the displayed rows are derived from
     * it.
     */
    var words: List<AppHdbDictWord>? = null

    /**
     * One of EXPAND_INIT, EXPAND_COLLAPSED or EXPAND_ALL; it decides the toggle's label and arrow
     * rotation.
     */
    var expandState = EXPAND_INIT
    /**
     * Converts 25 dp to pixels once, on the first WORD bind, and uses it as the left and right
     * padding for non-punctuation words.
     */
    val paddingPx by lazy {
        dp2px(25)
    }

    override fun convert(holder: BindingViewHolder<ParticipleWordBinding>, item: ParticipleWordInfo) {
        val binding = holder.binding
        // Every optional view is hidden first because holders are reused; each branch then shows
        // only what its type needs.
        holder.setVisible(binding.hdbTvParticipleWord, false)
        holder.setVisible(binding.hdbIvAudioImage, false)
        holder.setVisible(binding.hdbIvActionImage, false)
        holder.setVisible(binding.hdbActionCollapseExpand, false)
        holder.setVisible(binding.viewUnderline, false)
        when (item.itemType) {
            ItemType.AUDIO -> {
                holder.setVisible(binding.hdbIvAudioImage, true)
                audioView = binding.hdbIvAudioImage
                audioDrawables?.let {
                    binding.hdbIvAudioImage.setDrawableArr(it)
                }
                audioView?.bindClick(AudioImageClickHandler(this))
                WelderexLogApi.error(
                    this.tag(),
                    "audioImageView autoPlayAudio=${autoPlayAudio} isPlayingAnim=${isPlaying}"
                )

                if (this.isPlaying) {
                    audioView?.startAnim()
                } else {
                    audioView?.stopAnim()
                }

                // The flag is cleared before the simulated click, so auto play fires on one bind
                // only and not on later rebinds.
                if (this.autoPlayAudio) {
                    this.autoPlayAudio = false
                    audioView?.callOnClick()
                }
            }

            ItemType.WORD -> {
                val participleWordView = binding.hdbTvParticipleWord
                // isPunctuation may be null. Only true removes the padding, and only false shows
                // the underline, so a null value gets padding but no underline.
                val punctuation = item.isPunctuation == true
                participleWordView.setPadding(
                    if (punctuation) {
                        0
                    } else {
                        paddingPx
                    }, 0, if (punctuation) {
                        0
                    } else {
                        paddingPx
                    }, 0
                )
                holder.setVisible(participleWordView, true)
                holder.setVisible(binding.viewUnderline, item.isPunctuation == false)
                participleWordView.text = item.key ?: ""
                participleWordView.setTextColor(WelderexAppUiApi.getCompatColor(wordColorRes))
                participleWordView.bindClick(
                    ItemClickHandler(item, this, holder)
                )
            }

            ItemType.ACTION_COLLAPSE_EXPAND -> {
                holder.setVisible(binding.hdbActionCollapseExpand, true)
                binding.hdbTvCollapseExpand.setText(
                    if (expandState != EXPAND_ALL) {
                        R.string.com_welderex_hdb_action_expand
                    } else {
                        R.string.com_welderex_hdb_action_collapse
                    }
                )

                binding.hdbIvCollapseExpand.rotation =
                    if (expandState != EXPAND_ALL) {
                        0f
                    } else {
                        180f
                    }

                binding.hdbActionCollapseExpand.bindClick(
                    CollapseExpandClickHandler(this)
                )
            }

            ItemType.ACTION_DISMISS -> {
                holder.setVisible(binding.hdbIvActionImage, true)
                actionIconRes?.let {
                    binding.hdbIvActionImage.setImageResource(it)
                }
                binding.hdbIvActionImage.bindClick(
                    DismissActionClickHandler(this)
                )
            }

            ItemType.EXTRA_ACTION -> {
                holder.setVisible(binding.hdbIvActionImage, true)
                binding.hdbIvActionImage.bindClick(
                    ExtraActionClickHandler(this, binding.hdbIvActionImage)
                )
                // The icon is chosen for the not-playing state each time the row is bound.
                actionIconProvider?.let {
                    binding.hdbIvActionImage.setImageResource(it(false))
                }
            }

            ItemType.ACTION_AUDIO -> {
                holder.setVisible(binding.hdbIvActionImage, true)
                audioIconRes?.let {
                    binding.hdbIvActionImage.setImageResource(it)
                }
                binding.hdbIvActionImage.bindClick(
                    ActionClickHandler(this)
                )
            }
        }
    }

    fun collapseItems(splitIndex: Int) {
        WelderexLogApi.error(this.tag(), "onCollapseItems() splitIndex=$splitIndex")
        // A splitIndex of zero or less leaves the list and expandState untouched.
        if (splitIndex > 0) {
            expandState = EXPAND_COLLAPSED
            // Keeps rows 0 through splitIndex inclusive, so splitIndex 3 keeps four rows; these
            // can include the AUDIO row that setData puts first.
            val newData = data?.subList(0, splitIndex + 1)
            setNewData(null)
            setNewData(newData)

            // Unlike setData, this also leaves out the EXTRA_ACTION row when wordType is 14.
            val hasDismissItem = (wordType != 16) && actionIconProvider != null && (wordType != 14)
            val hasActionItem = (wordType == 11 || wordType == 15) && extraAction != null
            val hasExtraItem = hasExtraItem != null

            // The ellipsis is marked as punctuation, so it shows without padding or underline, and
            // the expand toggle follows it.
            addData(ParticipleWordInfo(ItemType.WORD, "\u2026\u2026", isPunctuation = true))
            addData(ParticipleWordInfo(ItemType.ACTION_COLLAPSE_EXPAND))
            // hasActionItem adds ACTION_DISMISS and hasDismissItem adds EXTRA_ACTION, the same
            // pairing setData uses.
            if (hasActionItem) {
                addData(ParticipleWordInfo(ItemType.ACTION_DISMISS))
            }
            if (hasDismissItem) {
                addData(ParticipleWordInfo(ItemType.EXTRA_ACTION))
            }
            if (hasExtraItem) {
                addData(ParticipleWordInfo(ItemType.ACTION_AUDIO))
            }
        }
    }

    /**
     * Rebuilds every row in this order: an optional AUDIO header, one WORD per entry, the toggle
     * only when expandState is EXPAND_ALL, then the optional trailing actions.
     */
    fun setData(newData: List<AppHdbDictWord>?, expandState: Int) {
        this.words = newData
        setNewData(null)
        // Null or empty input leaves the adapter empty and keeps the previous expandState.
        if (newData.isNullOrEmpty()) {
            return
        }
        this.expandState = expandState

        val newState: MutableList<ParticipleWordInfo?> = ArrayList()
        // wordType 16 drops both the AUDIO header and the EXTRA_ACTION row.
        val hasTitle = (wordType != 16) && audioDrawables != null
        val hasDismissItem = (wordType != 16) && actionIconProvider != null
        val hasActionItem = (wordType == 11 || wordType == 15) && extraAction != null
        val hasExtraItem = hasExtraItem != null

        if (hasTitle) {
            newState.add(ParticipleWordInfo(ItemType.AUDIO))
        }
        // A word counts as punctuation when its uwid is zero or negative, or when its uwidType is
        // 3.
        newData.forEach { word ->
            newState.add(
                ParticipleWordInfo(
                    ItemType.WORD,
                    word.key,
                    isPunctuation = word.uwid <= 0 || word.uwidType == 3
                )
            )
        }
        // In any other state no toggle is added here; collapseItems appends one after trimming.
        if ((expandState == EXPAND_ALL)) {
            newState.add(ParticipleWordInfo(ItemType.ACTION_COLLAPSE_EXPAND))
        }
        if (hasActionItem) {
            newState.add(ParticipleWordInfo(ItemType.ACTION_DISMISS))
        }
        if (hasDismissItem) {
            newState.add(ParticipleWordInfo(ItemType.EXTRA_ACTION))
        }
        if (hasExtraItem) {
            newState.add(ParticipleWordInfo(ItemType.ACTION_AUDIO))
        }
        setNewData(newState)
    }

    /**
     * Each value selects one branch of convert.
     */
    enum class ItemType {
        AUDIO,
        WORD,
        ACTION_COLLAPSE_EXPAND,
        ACTION_DISMISS,
        EXTRA_ACTION,
        ACTION_AUDIO,
    }

    companion object {
        /**
         * Only EXPAND_ALL is treated specially when binding; INIT and COLLAPSED display alike.
         */
        internal const val EXPAND_INIT = 1
        private const val EXPAND_COLLAPSED = 2
        internal const val EXPAND_ALL = 3
    }
}
