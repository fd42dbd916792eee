/*
 * Builds and saves the daily study word settings: which word sources, which word lengths and which
 * sort order are used. On open, initData groups the user's collected word uids by text length into
 * the shared view model's wordCache. It then restores the check boxes from the view model's saved
 * sets, and only after that attaches the change listener. onCheckedChanged keeps at least one
 * source and one length checked, and calls checkWordSourceCompoundButtonStatus to enable a length
 * box only when some word or checked source can supply it. The overridden dismiss writes the boxes
 * back into the view model before closing.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogDailyWordSettingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.home.vm.WordShowViewModel
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// 每日学词设置弹窗：词语来源、字数及排序方式
class DialogDailyStudyWordSetting :
    BaseVmDbDialogFragment<BaseViewModel, LayoutDialogDailyWordSettingBinding>(),
    CompoundButton.OnCheckedChangeListener  {

    /**
     * Scoped to the host activity, so wordCache and the daily sets read and written here are
     * shared with the activity and outlive this dialog.
     */
    val wordShowViewModel: WordShowViewModel by activityViewModels()

    /**
     * The cache build runs on Dispatchers.IO and is awaited before any view is touched, so the
     * enable rules below always see a complete wordCache.
     */
    override fun initData() {
        launch {
            val binding = getDataBinding()
            async(Dispatchers.IO) {
                // 0 —— 全部
                // 2 —— 文字长度 为 2
                // 3 —— 文字长度 为 3
                // 4 —— 文字长度 为 4
                // 5 —— 文字长度 为 5
                // 6 —— 文字长度 大于 5
                // 各个文字长度分类的词语单词uid
                wordShowViewModel.apply {
                    // The map is reused across openings; clearing it drops uids of words
                    // uncollected since the last build.
                    if (wordCache == null) {
                        wordCache = HashMap()
                    } else {
                        wordCache!!.clear()
                    }

                    // Every key read later is created up front, so each wordCache!![n]?.add finds
                    // a list; keys 1 and above 6 never exist.
                    wordCache!![0] = ArrayList<String>()
                    wordCache!![2] = ArrayList<String>()
                    wordCache!![3] = ArrayList<String>()
                    wordCache!![4] = ArrayList<String>()
                    wordCache!![5] = ArrayList<String>()
                    wordCache!![6] = ArrayList<String>()

                    val myCollectedWordUids = DBCollectionApi.getCollectedWordUids()
                    if (myCollectedWordUids.isNotEmpty())
                        myCollectedWordUids.forEach { uid ->
                            val wordText = getDictText(uid)
                            WelderexLogApi.info(WordShowViewModel.TAG, "daily word --- wordkey = $wordText")
                            wordText?.let {
                                // An empty text is skipped entirely, so it is counted in no
                                // bucket, not even 0.
                                if (it.isEmpty()) return@let
                                // A one-character text matches no branch and lands only in bucket
                                // 0; texts of length 7 and 12 both go to bucket 6.
                                when (it.length) {
                                    2 -> wordCache!![2]?.add(uid)
                                    3 -> wordCache!![3]?.add(uid)
                                    4 -> wordCache!![4]?.add(uid)
                                    5 -> wordCache!![5]?.add(uid)
                                    else -> if (it.length > 5) wordCache!![6]?.add(uid)
                                }
                                // Bucket 0 gathers every non-empty word, so its emptiness decides
                                // whether the collected source box can be used.
                                wordCache!![0]?.add(uid)
                            }
                        }
                }
            }.await()

            // No listener is attached yet, so the isChecked writes in this block restore state
            // without entering onCheckedChanged.
            binding.apply {
                cbDailySourceScb.isEnabled = !(wordShowViewModel.wordCache?.get(0).isNullOrEmpty())
                wordShowViewModel.dailyWordSourceSet.forEach {
                    when (it) {
                        // A saved 1 is restored only when collected words exist; if it was the
                        // only saved source and cannot be restored, Chengyu is checked instead so
                        // one source stays on.
                        1 -> if (cbDailySourceScb.isEnabled) cbDailySourceScb.isChecked =
                            true else {
                            if (wordShowViewModel.dailyWordSourceSet.size == 1)
                                cbDailySourceChengyu.isChecked = true
                        }
                        2 -> cbDailySourceChengyu.isChecked = true
                        3 -> cbDailySourceShuyu.isChecked = true
                        4 -> cbDailySourceErhuaci.isChecked = true
                        5 -> cbDailySourceQingshengci.isChecked = true
                        6 -> cbDailySourceWailaici.isChecked = true
                        7 -> cbDailySourceYixingci.isChecked = true
                    }
                }

                // When 0 is saved with other lengths, iteration order decides: a 0 seen later
                // clears the specific boxes, while lengths seen after it are checked alongside
                // All.
                wordShowViewModel.dailyWordLengthSet.forEach {
                    when (it) {
                        0 -> {
                            cbDailyNumAll.isChecked = true
                            cbDailyNumTwo.isChecked = false
                            cbDailyNumThree.isChecked = false
                            cbDailyNumFour.isChecked = false
                            cbDailyNumFive.isChecked = false
                            cbDailyNumMore.isChecked = false
                        }
                        2 -> cbDailyNumTwo.isChecked = true
                        3 -> cbDailyNumThree.isChecked = true
                        4 -> cbDailyNumFour.isChecked = true
                        5 -> cbDailyNumFive.isChecked = true
                        6 -> cbDailyNumMore.isChecked = true
                    }
                }

                // Runs after restoring so saved lengths that no collected word or checked source
                // can supply are unchecked, and All is checked if nothing remains.
                checkWordSourceCompoundButtonStatus()

                // Saved codes map 0 to random, 1 to A to Z, 2 to Z to A; any other value leaves
                // the group as the layout set it.
                when (wordShowViewModel.dailyWordSortType) {
                    0 -> rgDailyWordSort.check(R.id.rb_daily_list_random)
                    1 -> rgDailyWordSort.check(R.id.rb_daily_list_atoz)
                    2 -> rgDailyWordSort.check(R.id.rb_daily_list_ztoa)
                }

                // Listeners are attached last so every restore step above runs silently.
                arrayOf(
                    cbDailySourceScb, cbDailySourceChengyu, cbDailySourceShuyu, cbDailySourceErhuaci,
                    cbDailySourceQingshengci, cbDailySourceWailaici, cbDailySourceYixingci,
                    cbDailyNumAll, cbDailyNumTwo, cbDailyNumThree, cbDailyNumFour, cbDailyNumFive, cbDailyNumMore
                ).forEach {
                    it.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
                }

                // Goes through the overridden dismiss, so closing with this button saves the
                // choices.
                fabClose.setOnClickListener { dismiss() }
            }
        }
    }

    override fun initObserver() {
    }

    /**
     * Reads the boxes into fresh sets and replaces the view model's sets rather than mutating
     * them, then closes through the base dismiss.
     */
    override fun dismiss() {
        val wordSourceSet = HashSet<Int>()
        getDataBinding().apply {
            if (cbDailySourceScb.isChecked) wordSourceSet.add(1)
            if (cbDailySourceChengyu.isChecked) wordSourceSet.add(2)
            if (cbDailySourceShuyu.isChecked) wordSourceSet.add(3)
            if (cbDailySourceErhuaci.isChecked) wordSourceSet.add(4)
            if (cbDailySourceQingshengci.isChecked) wordSourceSet.add(5)
            if (cbDailySourceWailaici.isChecked) wordSourceSet.add(6)
            if (cbDailySourceYixingci.isChecked) wordSourceSet.add(7)
        }

        wordShowViewModel.dailyWordSourceSet = wordSourceSet

        val lengthSet = HashSet<Int>()
        getDataBinding().apply {
            // All wins: with All checked the saved set is exactly {0}, so All plus Two saves {0}.
            if (cbDailyNumAll.isChecked) lengthSet.add(0)
            else {
                if (cbDailyNumTwo.isChecked) lengthSet.add(2)
                if (cbDailyNumThree.isChecked) lengthSet.add(3)
                if (cbDailyNumFour.isChecked) lengthSet.add(4)
                if (cbDailyNumFive.isChecked) lengthSet.add(5)
                if (cbDailyNumMore.isChecked) lengthSet.add(6)
            }
        }
        wordShowViewModel.dailyWordLengthSet = lengthSet

        getDataBinding().apply {
            // With no radio button checked, no branch matches and the previous sort type is kept.
            when (rgDailyWordSort.checkedRadioButtonId) {
                R.id.rb_daily_list_atoz -> wordShowViewModel.dailyWordSortType = 1
                R.id.rb_daily_list_ztoa -> wordShowViewModel.dailyWordSortType = 2
                R.id.rb_daily_list_random -> wordShowViewModel.dailyWordSortType = 0
            }
        }

        super.dismiss()
    }

    override fun initView3() {

    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    /**
     * Setting isChecked inside this method re-enters it for the box that changed, so each branch
     * must settle after one extra pass.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.cb_daily_source_scb,
            R.id.cb_daily_source_chengyu,
            R.id.cb_daily_source_shuyu,
            R.id.cb_daily_source_erhuaci,
            R.id.cb_daily_source_qingshengci,
            R.id.cb_daily_source_wailaici,
            R.id.cb_daily_source_yixingci -> {
                getDataBinding().apply {
                    // Unchecking the last checked source is undone by re-checking the same box,
                    // which re-enters with isChecked true and refreshes the enable state; with
                    // only Shuyu checked, unchecking Shuyu checks it again.
                    if (!isChecked) {
                        if (cbDailySourceScb.isChecked
                            || cbDailySourceChengyu.isChecked
                            || cbDailySourceShuyu.isChecked
                            || cbDailySourceErhuaci.isChecked
                            || cbDailySourceWailaici.isChecked
                            || cbDailySourceYixingci.isChecked
                            || cbDailySourceQingshengci.isChecked
                        )
                            checkWordSourceCompoundButtonStatus()
                        else
                            buttonView.isChecked = true
                    } else
                        checkWordSourceCompoundButtonStatus()
                }
            }
            R.id.cb_daily_num_all,
            R.id.cb_daily_num_two,
            R.id.cb_daily_num_three,
            R.id.cb_daily_num_four,
            R.id.cb_daily_num_five,
            R.id.cb_daily_num_more -> {
                WelderexLogApi.error(tag, "checkWordLengthCompoundButtonStatus()")
                getDataBinding().apply {
                    // All and the specific lengths exclude each other: checking All clears the
                    // five specific boxes, and checking a specific box clears All. The uncheck
                    // callbacks this causes still find a box checked, so they stop there.
                    if (isChecked) {
                        if (buttonView.id == R.id.cb_daily_num_all) {
                            cbDailyNumTwo.isChecked = false
                            cbDailyNumThree.isChecked = false
                            cbDailyNumThree.isChecked = false
                            cbDailyNumFour.isChecked = false
                            cbDailyNumFive.isChecked = false
                            cbDailyNumMore.isChecked = false
                        } else
                            cbDailyNumAll.isChecked = false
                    } else {
                        // If the box just unchecked left none checked, it is re-checked when
                        // enabled; a disabled box stays off and All is checked instead.
                        if (noWordLengthChecked())
                            if (buttonView.isEnabled) buttonView.isChecked = true
                            else
                                cbDailyNumAll.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Recomputes which source and length boxes may be used from wordCache and the checked sources,
     * then drops checks that became invalid; it is called after restoring and on every source
     * change.
     */
    fun checkWordSourceCompoundButtonStatus() {
        WelderexLogApi.error(tag, "checkWordSourceCompoundButtonStatus()")
        getDataBinding().apply {
            cbDailySourceScb.isEnabled = !(wordShowViewModel.wordCache?.get(0)
                .isNullOrEmpty())

            // 各个文字长度分类的词语单词uid
            // 0 —— 全部
            // 2 —— 文字长度 为  2
            // 3 —— 文字长度 为  3
            // 4 —— 文字长度 为  4
            // 5 —— 文字长度 为  5
            // 6 —— 文字长度 大于 5
            cbDailyNumTwo.isEnabled = !wordShowViewModel.wordCache
                ?.get(2).isNullOrEmpty()
                    || cbDailySourceErhuaci.isChecked
                    || cbDailySourceWailaici.isChecked
                    || cbDailySourceYixingci.isChecked
                    || cbDailySourceQingshengci.isChecked

            // Each length box is enabled when collected words of that length exist or any source
            // listed for it is checked, and the lists differ. Three and Four accept all six other
            // sources, while Two omits Chengyu and Shuyu, Five omits Erhuaci and Yixingci and More
            // omits Yixingci.
            cbDailyNumThree.isEnabled = !wordShowViewModel.wordCache
                ?.get(3).isNullOrEmpty()
                    || cbDailySourceChengyu.isChecked
                    || cbDailySourceShuyu.isChecked
                    || cbDailySourceErhuaci.isChecked
                    || cbDailySourceQingshengci.isChecked
                    || cbDailySourceWailaici.isChecked
                    || cbDailySourceYixingci.isChecked

            cbDailyNumFour.isEnabled = !wordShowViewModel.wordCache
                ?.get(4).isNullOrEmpty()
                    || cbDailySourceChengyu.isChecked
                    || cbDailySourceShuyu.isChecked
                    || cbDailySourceErhuaci.isChecked
                    || cbDailySourceQingshengci.isChecked
                    || cbDailySourceWailaici.isChecked
                    || cbDailySourceYixingci.isChecked

            cbDailyNumFive.isEnabled = !wordShowViewModel.wordCache
                ?.get(5).isNullOrEmpty()
                    || cbDailySourceWailaici.isChecked
                    || cbDailySourceChengyu.isChecked
                    || cbDailySourceShuyu.isChecked
                    || cbDailySourceQingshengci.isChecked

            cbDailyNumMore.isEnabled = !wordShowViewModel.wordCache
                ?.get(6).isNullOrEmpty()
                    || (cbDailySourceErhuaci.isChecked
                    || cbDailySourceWailaici.isChecked
                    || cbDailySourceChengyu.isChecked
                    || cbDailySourceShuyu.isChecked
                    || cbDailySourceQingshengci.isChecked)

            // A checked box that just became disabled is unchecked with its listener detached, so
            // onCheckedChanged neither re-checks it nor recurses into this method. The listener is
            // reattached right after, which during initData happens before the other boxes get
            // theirs.
            if (cbDailySourceScb.isChecked && !cbDailySourceScb.isEnabled) {
                cbDailySourceScb.setOnCheckedChangeListener(null)
                cbDailySourceScb.isChecked = false
                cbDailySourceScb.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }

            if (cbDailyNumTwo.isChecked && !cbDailyNumTwo.isEnabled) {
                cbDailyNumTwo.setOnCheckedChangeListener(null)
                cbDailyNumTwo.isChecked = false
                cbDailyNumTwo.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }

            if (cbDailyNumThree.isChecked && !cbDailyNumThree.isEnabled) {
                cbDailyNumThree.setOnCheckedChangeListener(null)
                cbDailyNumThree.isChecked = false
                cbDailyNumThree.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }

            if (cbDailyNumFour.isChecked && !cbDailyNumFour.isEnabled) {
                cbDailyNumFour.setOnCheckedChangeListener(null)
                cbDailyNumFour.isChecked = false
                cbDailyNumFour.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }

            if (cbDailyNumFive.isChecked && !cbDailyNumFive.isEnabled) {
                cbDailyNumFive.setOnCheckedChangeListener(null)
                cbDailyNumFive.isChecked = false
                cbDailyNumFive.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }

            if (cbDailyNumMore.isChecked && !cbDailyNumMore.isEnabled) {
                cbDailyNumMore.setOnCheckedChangeListener(null)
                cbDailyNumMore.isChecked = false
                cbDailyNumMore.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }

            // At least one length must stay checked, so "All" is checked when none is left.
            if (noWordLengthChecked())
                // When All's listener is attached, this enters onCheckedChanged with isChecked
                // true, which only unchecks specific boxes that are already unchecked.
                cbDailyNumAll.isChecked = true

        }
    }

    /**
     * True when none of the six word length boxes, "All" included, is checked.
     */
    private fun LayoutDialogDailyWordSettingBinding.noWordLengthChecked(): Boolean =
        !cbDailyNumAll.isChecked
                && !cbDailyNumTwo.isChecked
                && !cbDailyNumThree.isChecked
                && !cbDailyNumFour.isChecked
                && !cbDailyNumFive.isChecked
                && !cbDailyNumMore.isChecked

    companion object

}
