/*
 * Settings dialog for the daily English word feature: the user picks which word sources to draw
 * from and how to order the words, and the chosen order is written back to a view model shared
 * with the host activity. When the view is set up, the radio group is preset from the stored sort
 * type. A coroutine then probes storage off the main thread to find which sources hold data, and
 * shows or enables the matching check boxes. onCheckedChanged keeps the boxes consistent: the
 * "all" box excludes the specific ones, and a box is put back if unchecking it would leave none
 * checked. Closing through dismiss() reads the chosen sort back into the view model before the
 * dialog goes away.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogDailyEnglishWordSettingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.home.vm.WordShowViewModel
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 每日一学设置
 */
class DialogDailyStudyEnglishWordSetting : BaseVmDbDialogFragment<BaseViewModel,
        LayoutDialogDailyEnglishWordSettingBinding>(), CompoundButton.OnCheckedChangeListener {

    companion object;

    /**
     * Scoped to the hosting activity rather than this fragment, so dailyEnglishWordSortType
     * outlives the dialog and is the same instance other fragments of that activity see.
     */
    private val wordShowViewModel: WordShowViewModel by activityViewModels()


    /**
     * Each view field below resolves dataBinding only on first access, so none of them may be read
     * before the base class has set up the binding; initView3, onCheckedChanged and dismiss are
     * the only places in this class that read them.
     */
    private val sourceAllCheckBox: AppCompatCheckBox by lazy { dataBinding.cbDailySourceAll }
    private val sourceScbCheckBox: AppCompatCheckBox by lazy { dataBinding.cbDailySourceScb }
    private val closeButton: FloatingActionButton by lazy { dataBinding.fabClose }
    private val wordSortGroup: RadioGroup by lazy { dataBinding.rgDailyWordSort }
    private val sourceCet6CheckBox: AppCompatCheckBox by lazy { dataBinding.cbDailySourceCet6 }
    private val sourceCet4CheckBox: AppCompatCheckBox by lazy { dataBinding.cbDailySourceCet4 }
    private val sourcePostgraduateCheckBox: AppCompatCheckBox by lazy {
        dataBinding.cbDailySourcePostgraduate
    }
    private val sourceOxfordCheckBox: AppCompatCheckBox by lazy { dataBinding.cbDailySourceOxford }


    private val sourceAcademicCheckBox: AppCompatCheckBox by lazy {
        dataBinding.cbDailySourceAcademic
    }
    private val sourceSubjectCheckBox: AppCompatCheckBox by lazy {
        dataBinding.cbDailySourceSubject
    }
    private val sourceDifferentRegionsCheckBox: AppCompatCheckBox by lazy {
        dataBinding.cbDailySourceDifferentRegions
    }
    private val sourceDifferentRegisterCheckBox: AppCompatCheckBox by lazy {
        dataBinding.cbDailySourceDifferentRegister
    }
    private val sourceLanguageStudyCheckBox: AppCompatCheckBox by lazy {
        dataBinding.cbDailySourceLanguageStudy
    }
    private val listRandomRadio: AppCompatRadioButton by lazy { dataBinding.rbDailyListRandom }
    private val listAtozRadio: AppCompatRadioButton by lazy { dataBinding.rbDailyListAtoz }

    /**
     * Width matches the parent and height wraps the content; the float is passed on to the base
     * class.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> = Triple(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7F
    )

    override fun initObserver() {}

    override fun initData() {}

    /**
     * Wires all eleven source boxes to onCheckedChanged, presets the sort radio group, starts the
     * source probe and hooks the close button. The probe finishes later, so until it does the
     * boxes show their layout state before being hidden or disabled.
     */
    override fun initView3() {
        sourceAllCheckBox.setOnCheckedChangeListener(this)
        sourceScbCheckBox.setOnCheckedChangeListener(this)
        sourceCet4CheckBox.setOnCheckedChangeListener(this)
        sourceCet6CheckBox.setOnCheckedChangeListener(this)
        sourcePostgraduateCheckBox.setOnCheckedChangeListener(this)
        sourceOxfordCheckBox.setOnCheckedChangeListener(this)
        sourceLanguageStudyCheckBox.setOnCheckedChangeListener(this)
        sourceAcademicCheckBox.setOnCheckedChangeListener(this)
        sourceSubjectCheckBox.setOnCheckedChangeListener(this)
        sourceDifferentRegionsCheckBox.setOnCheckedChangeListener(this)
        sourceDifferentRegisterCheckBox.setOnCheckedChangeListener(this)


        // 0: random, 1: A to Z, 2: Z to A
        when (wordShowViewModel.dailyEnglishWordSortType) {
            // A stored value outside 0 to 2 matches no branch, leaving the group's check as the
            // layout set it.
            0 -> {
                wordSortGroup.check(R.id.rb_daily_list_random)
            }
            1 -> {
                wordSortGroup.check(R.id.rb_daily_list_atoz)
            }
            2 -> {
                wordSortGroup.check(R.id.rb_daily_list_ztoa)
            }
        }
        //将词表状态显示到按钮上
        launch(Dispatchers.Main) {

            // Every lookup runs on the IO dispatcher and fills a SparseIntArray keyed by the same
            // source index that dismiss uses (0 for all, 1 for Scb, 2 for cet4 through 10 for
            // different register). A key is put with value 1 only when that source has data, and
            // an absent key reads back as 0.
            val wordListExistence = async(Dispatchers.IO) {
                val viewModel = wordShowViewModel
                val context = BaseApplication.getApplication2()
                val map = SparseIntArray()
                // Key 1 depends on the collected-word database rather than a dictionary string:
                // any collected uid enables the Scb box.
                if (DBCollectionApi.getCollectedWordUids().isNotEmpty()) {
                    map.put(1, 1)
                }

                // Key 0 is set if any of the numbered "all" entries 1 to 5 yields a non-empty
                // string. The counter makes the loop stop at the first hit, so if entry 1 is empty
                // and entry 2 is not, entries 3 to 5 are never looked up.
                var allSourceBookCount = 0
                for (i in 1..5) {
                    val allStr = context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_all_num, i)
                        )
                    // A null result and an empty string both count as length 0, so either leaves
                    // the source marked as missing.
                    val allStrLen = BaseViewModel.getDictString(viewModel, allStr, ".sugg")?.length ?: 0
                    if (allStrLen > 0) {
                        allSourceBookCount++
                        map.put(0, 1)
                    }
                    if (allSourceBookCount > 0) {
                        break
                    }
                }

                // The remaining sources follow one pattern: the source's name is formatted into
                // daily_source_prefix and looked up with ".sugg" as the third argument. A
                // non-empty result sets that source's fixed key, from 2 for cet4 up to 10 for
                // different register.
                val cet4StrLen = BaseViewModel.getDictString(
                    viewModel,
                    context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_cet4)
                        ),
                    ".sugg"
                )?.length ?: 0
                if (cet4StrLen > 0) {
                    map.put(2, 1)
                }
                val cet6StrLen = BaseViewModel.getDictString(
                    viewModel,
                    context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_cet6)
                        ),
                    ".sugg"
                )?.length ?: 0
                if (cet6StrLen > 0) {
                    map.put(3, 1)
                }
                val postgraduateStrLen = BaseViewModel.getDictString(
                    viewModel,
                    context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_postgraduate)
                        ),
                    ".sugg"
                )?.length ?: 0
                if (postgraduateStrLen > 0) {
                    map.put(4, 1)
                }
                val oxfordStrLen = BaseViewModel.getDictString(
                    viewModel,
                    context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_oxford)
                        ),
                    ".sugg"
                )?.length ?: 0
                if (oxfordStrLen > 0) {
                    map.put(5, 1)
                }
                val languageStudyStrLen = BaseViewModel.getDictString(
                    viewModel,
                    context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_language_study)
                        ),
                    ".sugg"
                )?.length ?: 0
                if (languageStudyStrLen > 0) {
                    map.put(6, 1)
                }
                val academicStrLen = BaseViewModel.getDictString(
                    viewModel,
                    context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_academic)
                        ),
                    ".sugg"
                )?.length ?: 0
                if (academicStrLen > 0) {
                    map.put(7, 1)
                }
                val subjectStrLen = BaseViewModel.getDictString(
                    viewModel,
                    context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_subject)
                        ),
                    ".sugg"
                )?.length ?: 0
                if (subjectStrLen > 0) {
                    map.put(8, 1)
                }
                val differentRegionsStrLen = BaseViewModel.getDictString(
                    viewModel,
                    context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_different_regions)
                        ),
                    ".sugg"
                )?.length ?: 0
                if (differentRegionsStrLen > 0) {
                    map.put(9, 1)
                }
                val differentRegisterStrLen = BaseViewModel.getDictString(
                    viewModel,
                    context
                        .getString(
                            R.string.daily_source_prefix,
                            context.getString(R.string.word_source_type_different_register)
                        ),
                    ".sugg"
                )?.length ?: 0
                if (differentRegisterStrLen > 0) {
                    map.put(10, 1)
                }

                // await suspends the main-dispatcher coroutine without blocking it, so the box
                // updates below run on the main thread only after every lookup has finished.
                return@async map
            }.await()

            // The all and Scb boxes are only enabled or disabled and keep their visibility, while
            // each specific dictionary box is also set to GONE when its key is absent. Example:
            // with no collected words and only the cet4 lookup non-empty, the map is {2:1}. All
            // and Scb then stay visible but disabled, cet4 is shown and enabled, and the other
            // eight boxes disappear.
            sourceAllCheckBox.isEnabled = wordListExistence.get(0) > 0
            sourceScbCheckBox.isEnabled = wordListExistence.get(1) > 0
            // Hiding or disabling a box does not change its checked state, so a box that was
            // checked keeps counting in onCheckedChanged and dismiss even when its source is
            // missing.
            sourceCet4CheckBox.visibility = if (wordListExistence.get(2) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            sourceCet4CheckBox.isEnabled = wordListExistence.get(2) > 0
            sourceCet6CheckBox.visibility = if (wordListExistence.get(3) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            sourceCet6CheckBox.isEnabled = wordListExistence.get(3) > 0
            sourcePostgraduateCheckBox.visibility = if (wordListExistence.get(4) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            sourcePostgraduateCheckBox.isEnabled = wordListExistence.get(4) > 0
            sourceOxfordCheckBox.visibility = if (wordListExistence.get(5) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            sourceOxfordCheckBox.isEnabled = wordListExistence.get(5) > 0
            sourceLanguageStudyCheckBox.visibility = if (wordListExistence.get(6) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            sourceLanguageStudyCheckBox.isEnabled = wordListExistence.get(6) > 0
            sourceAcademicCheckBox.visibility = if (wordListExistence.get(7) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            sourceAcademicCheckBox.isEnabled = wordListExistence.get(7) > 0
            sourceSubjectCheckBox.visibility = if (wordListExistence.get(8) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            sourceSubjectCheckBox.isEnabled = wordListExistence.get(8) > 0
            sourceDifferentRegionsCheckBox.visibility = if (wordListExistence.get(9) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            sourceDifferentRegionsCheckBox.isEnabled = wordListExistence.get(9) > 0
            sourceDifferentRegisterCheckBox.visibility = if (wordListExistence.get(10) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            sourceDifferentRegisterCheckBox.isEnabled = wordListExistence.get(10) > 0


        }
        // The close button goes through the overridden dismiss, so the chosen sort is saved on
        // this path.
        closeButton.setOnClickListener { dismiss() }

    }

    /**
     * Setting isChecked from code fires this listener again for every box whose state actually
     * changes, so the branches below re-enter this method. They are arranged so that such nested
     * calls find nothing more to do.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the eleven source boxes are handled; any other button passed in is ignored.
        if (buttonView.id == R.id.cb_daily_source_all
            || buttonView.id == R.id.cb_daily_source_scb
            || buttonView.id == R.id.cb_daily_source_cet4
            || buttonView.id == R.id.cb_daily_source_cet6
            || buttonView.id == R.id.cb_daily_source_postgraduate
            || buttonView.id == R.id.cb_daily_source_oxford
            || buttonView.id == R.id.cb_daily_source_language_study
            || buttonView.id == R.id.cb_daily_source_academic
            || buttonView.id == R.id.cb_daily_source_subject
            || buttonView.id == R.id.cb_daily_source_different_regions
            || buttonView.id == R.id.cb_daily_source_different_register
        ) {
            if (isChecked) {
                // Checking "all" clears every specific box. Each clear re-enters with isChecked
                // false, but because "all" is now checked, the empty-selection branch does not
                // fire.
                if (buttonView.id == R.id.cb_daily_source_all) {
                    sourceScbCheckBox.isChecked = false
                    sourceCet4CheckBox.isChecked = false
                    sourceCet6CheckBox.isChecked = false
                    sourcePostgraduateCheckBox.isChecked = false
                    sourceOxfordCheckBox.isChecked = false
                    sourceLanguageStudyCheckBox.isChecked = false
                    sourceAcademicCheckBox.isChecked = false
                    sourceSubjectCheckBox.isChecked = false
                    sourceDifferentRegionsCheckBox.isChecked = false
                    sourceDifferentRegisterCheckBox.isChecked = false
                } else {
                    // Checking a specific box clears "all", so the selection becomes, for example,
                    // {cet4} rather than "all" plus cet4. The nested call for "all" then sees cet4
                    // still checked and stops.
                    sourceAllCheckBox.isChecked = false
                }
            } else {
                // Unchecking the last checked box would leave nothing selected, so the box that
                // was just unchecked is put back.
                if (!sourceAllCheckBox.isChecked
                    && !sourceScbCheckBox.isChecked
                    && !sourceCet4CheckBox.isChecked
                    && !sourceCet6CheckBox.isChecked
                    && !sourcePostgraduateCheckBox.isChecked
                    && !sourceOxfordCheckBox.isChecked
                    && !sourceLanguageStudyCheckBox.isChecked
                    && !sourceAcademicCheckBox.isChecked
                    && !sourceSubjectCheckBox.isChecked
                    && !sourceDifferentRegionsCheckBox.isChecked
                    && !sourceDifferentRegisterCheckBox.isChecked
                ) {
                    // Unchecking "all" while no specific box is checked re-checks it. The clears
                    // that follow change nothing, because the specific boxes are already off and
                    // fire no listener.
                    if (buttonView.id == R.id.cb_daily_source_all) {
                        sourceAllCheckBox.isChecked = true

                        sourceScbCheckBox.isChecked = false
                        sourceCet4CheckBox.isChecked = false
                        sourceCet6CheckBox.isChecked = false
                        sourcePostgraduateCheckBox.isChecked = false
                        sourceOxfordCheckBox.isChecked = false
                        sourceLanguageStudyCheckBox.isChecked = false
                        sourceAcademicCheckBox.isChecked = false
                        sourceSubjectCheckBox.isChecked = false
                        sourceDifferentRegionsCheckBox.isChecked = false
                        sourceDifferentRegisterCheckBox.isChecked = false
                    } else {
                        // Only an enabled box is re-checked, which re-enters once with isChecked
                        // true and clears the already-off "all" box. If the last box to go off is
                        // disabled, every source box ends up unchecked.
                        if (buttonView.isEnabled)
                            buttonView.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Collects the checked source boxes as indices 0 to 10, matching the probe's keys. It then
     * maps the checked radio button back to dailyEnglishWordSortType before the base dismiss
     * closes the dialog.
     */
    override fun dismiss() {
        val wordSource = HashSet<Int>()
        if (sourceAllCheckBox.isChecked) {
            wordSource.add(0)
        }
        if (sourceScbCheckBox.isChecked) {
            wordSource.add(1)
        }
        if (sourceCet4CheckBox.isChecked) {
            wordSource.add(2)
        }
        if (sourceCet6CheckBox.isChecked) {
            wordSource.add(3)
        }
        if (sourcePostgraduateCheckBox.isChecked) {
            wordSource.add(4)
        }
        if (sourceOxfordCheckBox.isChecked) {
            wordSource.add(5)
        }
        if (sourceLanguageStudyCheckBox.isChecked) {
            wordSource.add(6)
        }
        if (sourceAcademicCheckBox.isChecked) {
            wordSource.add(7)
        }
        if (sourceSubjectCheckBox.isChecked) {
            wordSource.add(8)
        }
        if (sourceDifferentRegionsCheckBox.isChecked) {
            wordSource.add(9)
        }
        if (sourceDifferentRegisterCheckBox.isChecked) {
            wordSource.add(10)
        }

        // If no radio button is checked, the id matches no branch and the stored sort type stays
        // unchanged. The values 0, 1 and 2 mirror the mapping read in initView3.
        when (wordSortGroup.checkedRadioButtonId) {
            R.id.rb_daily_list_random -> wordShowViewModel.dailyEnglishWordSortType = 0
            R.id.rb_daily_list_atoz -> wordShowViewModel.dailyEnglishWordSortType = 1
            R.id.rb_daily_list_ztoa -> wordShowViewModel.dailyEnglishWordSortType = 2
        }
        super.dismiss()
    }
}
