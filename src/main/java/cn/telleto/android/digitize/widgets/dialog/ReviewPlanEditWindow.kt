/*
 * Shows a popup for editing one review plan: its units, order, daily limit and plan date. show()
 * loads the category and its study book, adapts the layout to bookType, fills in the limit and
 * derives planDate from it. Every change to the limit field goes through LimitTextWatcher into
 * onSourceLimitChanged, which clamps the value and refreshes the date text. Picking a date in
 * onDateSet runs the other way and derives a limit from the date. The fields category,
 * selectedUnits, checkedOrderId, planDate and limitWatcher hold the state these paths share, and
 * show() dims the activity window until dismiss() restores it.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow

import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutCreateReviewPlanBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.utils.setClickAction

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import welderex.callback.ReviewPlanClickListener

import java.util.ArrayList
import java.util.Calendar

/**
 * 复习计划编辑弹窗
 */
class ReviewPlanEditWindow(activity: BaseActivity) : PopupWindow(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Set by show(); its count and limit are rewritten here and read back by the click and date
     * paths.
     */
    var category: ReviewCategoryChildBean? = null
    /**
     * Loaded in show() by the category's indexkey; bookType 0 enables the unit chips and the book
     * order chip.
     */
    var studyBook: StudyBookEntity? = null
    /**
     * The select-all handler clears this before counts are recomputed from it; for books other
     * than bookType 0, show() fills it from category.units or the single entry "all".
     */
    var selectedUnits: ArrayList<String> = arrayListOf()
    /**
     * View id of the order chip last accepted; -1 until show() or the order listener sets it.
     */
    var checkedOrderId: Int = -1
    /**
     * Written by show() and onDateSet; ReviewPlanDateLimiter.setToNearestDate returns it when set.
     */
    var planDate: Calendar? = null
    val activity: BaseActivity = activity
    /**
     * ReviewPlanDeleteDialogListener calls this with false after a plan is removed.
     */
    var confirmListener: OnReviewPlanConfirmListener? = null
    /**
     * Inflated without a parent; init makes its root the popup's content view.
     */
    val binding: LayoutCreateReviewPlanBinding =
        DataBindingUtil.inflate(
            activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_create_review_plan,
            null,
            false
        )
    val limitWatcher: LimitTextWatcher

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The focusable flag lets the limit EditText take keyboard input, and ADJUST_RESIZE keeps
        // the popup above the keyboard.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // 重要!这个是设置可以获取焦点
        isFocusable = true
        // 设置点击界面其它地方不消失
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style // 设置弹窗的动画效果
        update()
        binding.tvReviewEditSourceLimit.setOnClickListener(
            ReviewPlanClickListener(
                this,
                0
            )
        )
        //统一处理输入框变化
        limitWatcher = LimitTextWatcher(binding.tvReviewEditSourceLimit) { limit ->
            onSourceLimitChanged(limit)
        }
        // Builds ten chips before any book is known, so none starts checked; show() rebuilds them
        // with the book's real unit count.
        populateUnitChips(binding.cgPlanUnit, 10)
        // Toggles by comparing the label with the cancel_select_all string. Checking or clearing
        // the chips fires their checked listeners, and the count for the selected units is then
        // recomputed.
        binding.tvPlanUnitsAll.setClickAction {
            selectedUnits.clear()
            val isAllSelected =
                binding.tvPlanUnitsAll.text == activity.getString(R.string.cancel_select_all)
            if (isAllSelected) {
                binding.tvPlanUnitsAll.setText(R.string.select_all)
                binding.cgPlanUnit.clearCheck()
            } else {
                binding.tvPlanUnitsAll.setText(R.string.cancel_select_all)
                for (i in 0 until binding.cgPlanUnit.childCount) {
                    val chipId = binding.cgPlanUnit.getChildAt(i).id
                    binding.cgPlanUnit.check(chipId)
                }
            }
            // Course counts apply only to bookType 0 categories whose book has a non-empty unit
            // list; all other cases count words within units.
            if (category?.bookType == 0 && studyBook?.list?.isNotEmpty() == true) {
                category?.count = DBReviewApi.getCourseWordCount(
                    category?.indexkey,
                    selectedUnits.toList()
                )
            } else {
                category?.count =
                    DBReviewApi.getWordCountInUnits(category?.indexkey, selectedUnits.toList())
            }
            // Updating maxCount before re-running the limit check clamps the typed limit to the
            // new count. For example, a count of 30 turns a limit of 50 into 30.
            limitWatcher.maxCount = category?.count ?: 0
            onSourceLimitChanged(binding.tvReviewEditSourceLimit.text.toString())
            binding.etReviewEditSourceRemain.setText(
                DBReviewApi.getNextReviewDate(
                    limitWatcher.currentLimit,
                    category?.count ?: 0
                )
            )
        }
        // The book order is accepted only for bookType 0. Otherwise the listener checks the
        // ascending chip instead, which calls it again with that chip's id.
        binding.cgCreatePlanOrder.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.chipPlanOrderBook.id) {
                if (studyBook?.bookType == 0) {
                    checkedOrderId = binding.chipPlanOrderBook.id
                } else {
                    checkedOrderId = binding.chipPlanOrderAsc.id
                    binding.chipPlanOrderBook.text = "课文"
                    binding.chipPlanOrderAsc.isChecked = true
                }
            } else if (checkedId == binding.chipPlanOrderAsc.id) {
                checkedOrderId = binding.chipPlanOrderAsc.id
                if (studyBook?.bookType == 0) {
                    binding.chipPlanOrderBook.text = "课文"
                    // Resets the book chip's label and copies the random chip's text color to it
                    // once another order is picked.
                    binding.chipPlanOrderBook.setTextColor(binding.chipPlanOrderRandom.currentTextColor)
                }
            } else if (checkedId == binding.chipPlanOrderDesc.id) {
                checkedOrderId = binding.chipPlanOrderDesc.id
                if (studyBook?.bookType == 0) {
                    binding.chipPlanOrderBook.text = "课文"
                    binding.chipPlanOrderBook.setTextColor(binding.chipPlanOrderRandom.currentTextColor)
                }
            } else if (checkedId == binding.chipPlanOrderRandom.id) {
                checkedOrderId = binding.chipPlanOrderRandom.id
                if (studyBook?.bookType == 0) {
                    binding.chipPlanOrderBook.text = "课文"
                    binding.chipPlanOrderBook.setTextColor(binding.chipPlanOrderRandom.currentTextColor)
                }
            }
        }
        // Assigning rather than combining flags leaves underline as the only paint flag set.
        binding.etReviewEditSourceRemain.paintFlags =
            Paint.UNDERLINE_TEXT_FLAG //下划线
        binding.etReviewEditSourceRemain.setOnClickListener(
            ReviewPlanClickListener(
                this,
                1
            )
        )
    }

    /**
     * 动态生成单元选择 Chip
     */
    fun populateUnitChips(group: ChipGroup, unitCount: Int) {
        // Clearing first means repeated calls replace the chips instead of appending to them.
        group.removeAllViews()
        for (i in 1..unitCount) {
            val chip = LayoutInflater.from(activity)
                .inflate(R.layout.layout_plan_unit_chip, group, false) as Chip
            chip.text = "$i"
            chip.isClickable = true
            chip.isCheckable = true
            // A generated unique id lets ChipGroup.check and the select-all loop address each
            // chip.
            chip.id = ViewCompat.generateViewId()
            chip.tag = i
            // The listener is attached before isChecked is set, so the initial check state also
            // reaches UnitChipCheckedListener.
            chip.setOnCheckedChangeListener(UnitChipCheckedListener(this))
            // Chip i maps to unit name i - 1 of the book's list. It starts checked only when
            // category.units contains that name, so a null category or null units leaves it
            // unchecked.
            val unitName = studyBook?.list?.get(i - 1)
            chip.isChecked = category?.units?.contains(unitName) ?: false
            group.addView(chip)
        }
    }

    fun onSourceLimitChanged(limit: String) {
        // An empty field changes nothing, so the previous currentLimit and date text remain.
        if (TextUtils.isEmpty(limit)) return
        if (StringTool.matchesPattern(limit)) {
            val limitNumber = limit.toLong()
            // Strips leading zeros: "007" parses to 7, the lengths 3 and 1 differ, and the field
            // is rewritten to "7". That rewrite re-enters this method through the watcher.
            if (limit.length != limitNumber.toString().length) {
                binding.tvReviewEditSourceLimit.setText(limitNumber.toString())
            }
            var limitNumberBook = limitNumber
            // Clamps to maxCount. For example, with maxCount 50 an input of 80 becomes "50", the
            // cursor moves to the end, and the limit becomes 50.
            if (limitNumberBook > limitWatcher.maxCount) {
                binding.tvReviewEditSourceLimit.setText(limitWatcher.maxCount.toString())
                binding.tvReviewEditSourceLimit.setSelection(binding.tvReviewEditSourceLimit.text.length)
                limitNumberBook = limitWatcher.maxCount.toLong()
            }
            limitWatcher.currentLimit = limitNumberBook.toInt()
            // onDateSet turns this off while it writes a limit, so the date text it sets is not
            // replaced by one derived from that limit.
            if (limitWatcher.enabled) {
                val dateText = DBReviewApi.getNextReviewDate(
                    limitWatcher.currentLimit,
                    limitWatcher.maxCount
                )
                binding.etReviewEditSourceRemain.text = dateText
            }
        }
    }

    fun show(anchor: View, category: ReviewCategoryChildBean?, isOldPlan: Boolean) {
        // The popup is shown before the null check, so a null category opens it and closes it
        // again at once.
        if (!this.isShowing) {
            this.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        }
        if (category == null) {
            dismiss()
            return
        }
        this.category = category
        studyBook = DBStudyBookApi.getStudyBook(category.indexkey.toString())
        this.selectedUnits.clear()
        if (studyBook != null && studyBook?.bookType == 0) {
            // Copies units into a new list, so changes to selectedUnits leave category.units
            // unchanged.
            this.selectedUnits = if (category.units != null) {
                category.units?.let { ArrayList<String>(it) } ?: arrayListOf()
            } else {
                arrayListOf()
            }
            binding.llPlanUnit.visibility = View.VISIBLE
            binding.chipPlanOrderBook.visibility = View.VISIBLE
            binding.cgPlanUnit.visibility = View.VISIBLE
            checkedOrderId = binding.chipPlanOrderBook.id
            binding.chipPlanOrderBook.isChecked = true
            val unitSize = studyBook?.list?.size ?: 0
            // Rebuilds the chips with one per unit in the book's list; a missing list gives zero
            // chips.
            populateUnitChips(binding.cgPlanUnit, unitSize)
        } else {
            if (!category.units.isNullOrEmpty()) {
                selectedUnits.addAll(category.units ?: arrayListOf())
            } else {
                selectedUnits.add("all")
            }
            binding.llPlanUnit.visibility = View.GONE
            binding.cgPlanUnit.visibility = View.GONE
            binding.chipPlanOrderBook.visibility = View.GONE
        }
        val wnd = activity.window
        val wl = wnd.attributes
        // Dims the activity behind the popup; dismiss() sets alpha back to 1.
        wl.alpha = 0.7f
        wnd.attributes = wl

        val editable = binding.tvReviewEditSourceLimit.text
        if (editable != null) {
            binding.tvReviewEditSourceLimit.setSelection(editable.length)
        }
        binding.ivClose.setOnClickListener(ReviewPlanClickListener(this, 2))
        binding.btnReviewEditCancle.setOnClickListener(
            ReviewPlanClickListener(
                this,
                3
            )
        )
        binding.btnReviewEditConfirm.setOnClickListener(
            ReviewPlanClickListener(
                this,
                4
            )
        )
        binding.btnReviewEditDelete.setOnClickListener(ClickActionListener(this, 3))
        // An existing plan shows the delete button and the edit title and lets outside touches
        // close the popup. A new plan shows cancel and keeps the popup open on outside touches.
        if (isOldPlan) {
            binding.btnReviewEditCancle.visibility = View.GONE
            binding.btnReviewEditDelete.visibility = View.VISIBLE
            binding.tvDialogTitle.text = activity.getString(R.string.review_plan_edit)
            this.isOutsideTouchable = true
        } else {
            binding.btnReviewEditCancle.visibility = View.VISIBLE
            binding.btnReviewEditDelete.visibility = View.GONE
            binding.tvDialogTitle.text = activity.getString(R.string.review_edit_title)
            this.isOutsideTouchable = false
        }
        // Applies the changed outside-touch setting to the popup that is already showing.
        this.update()
        // A limit of 0 defaults to the smaller of count and 20: count 12 gives 12, and count 35
        // gives 20.
        if (category.limit == 0) {
            category.limit = if (category.count < 20)
                category.count
            else
                20
        }

        // Order codes 501 to 504 map to the book, ascending, descending and random chips, and any
        // other code maps to ascending. Checking a chip runs the order listener, which updates
        // checkedOrderId.
        when (category.order) {
            501 -> binding.chipPlanOrderBook.isChecked = true
            502 -> binding.chipPlanOrderAsc.isChecked = true
            503 -> binding.chipPlanOrderDesc.isChecked = true
            504 -> binding.chipPlanOrderRandom.isChecked = true
            else -> binding.chipPlanOrderAsc.isChecked = true
        }
        // A category stored with the book order but whose book is missing or not bookType 0 falls
        // back to ascending.
        if ((studyBook == null || studyBook?.bookType != 0) && category.order == 501) {
            binding.chipPlanOrderAsc.isChecked = true
            checkedOrderId = binding.chipPlanOrderAsc.id
        }
        if (binding.tvReviewEditTitle != null) {
            binding.tvReviewEditTitle.text = activity.getString(
                R.string.review_plan_book_name,
                studyBook?.title,
                studyBook?.wordCount
            )
        }
        // maxCount is set before the limit text, so the watcher triggered by setText clamps
        // against this category's count. The date text it writes is replaced below by the
        // formatted planDate.
        limitWatcher.maxCount = category.count
        binding.tvReviewEditSourceLimit.setText(category.limit.toString())
        binding.tvReviewEditSourceLimit.setSelection(binding.tvReviewEditSourceLimit.length())
        val myDeltaDays =
            DBReviewApi.getReviewIntervalDays(category.limit, category.count)
        val todayTime = LocalTimeUtil.getTodayStartMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = todayTime
        // Calendar is lenient, so adding days rolls into later months: day 28 of a 30-day month
        // plus 5 becomes day 3 of the next month.
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + myDeltaDays
        this.planDate = calendar
        if (binding.etReviewEditSourceRemain == null) {
            return
        }
        binding.etReviewEditSourceRemain.setText(
            planDate?.let {
                LocalTimeUtil.formatTime(
                    it.timeInMillis,
                    "yyyy-MM-dd"
                )
            }
        )
    }

    override fun dismiss() {
        super.dismiss()
        val wnd = activity.window
        val wl = wnd.attributes
        wl.alpha = 1f
        wnd.attributes = wl
    }

    override fun onDateSet(
        view: DatePickerDialog?,
        yearStart: Int,
        monthStart: Int,
        dayStart: Int,
    ) {
        // The picked day keeps the current time of day. The date is ignored when that instant is
        // before the current one.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = yearStart
        calendar[Calendar.MONTH] = monthStart
        calendar[Calendar.DAY_OF_MONTH] = dayStart
        if (calendar.before(Calendar.getInstance())) {
            return
        }
        limitWatcher.enabled = false
        planDate = calendar
        // Derives a limit from the picked day: the day count from today's start to the picked
        // day's start is passed to getReviewLevelForDay. Only a positive result replaces the limit
        // text.
        val startTimeToday = LocalTimeUtil.startOfDay(planDate?.timeInMillis ?: 0)
        val deltaDays =
            LocalTimeUtil.daysBetween(LocalTimeUtil.getTodayStartMillis(), startTimeToday)
        val level = DBReviewApi.getReviewLevelForDay(deltaDays, category?.count ?: 0)
        if (level > 0) {
            binding.tvReviewEditSourceLimit.setText(level.toString())
        }
        binding.etReviewEditSourceRemain.setText(
            LocalTimeUtil.formatTime(
                startTimeToday,
                "yyyy-MM-dd"
            )
        )
        // Turned back on so that later typing again refreshes the date text from the limit.
        limitWatcher.enabled = true
    }

    /**
     * Declared as a fun interface so a lambda can be passed as the listener.
     */
    fun interface OnReviewPlanConfirmListener {
        fun onPlanConfirmed(isNewOne: Boolean)
    }

    /**
     * Forwards each text change to its callback and holds the shared limit state read by
     * onSourceLimitChanged and the select-all handler.
     */
    inner class LimitTextWatcher(
        editText: EditText,
        private val onLimitChanged: (String) -> Unit
    ) : TextWatcher {
        /**
         * The last accepted limit, after leading zeros are stripped and the value is clamped to
         * maxCount.
         */
        var currentLimit: Int = 0
        /**
         * Upper bound for the limit, taken from category.count, or 0 when there is no category.
         */
        var maxCount: Int = 0
        /**
         * When false, onSourceLimitChanged still clamps and stores the limit but leaves the date
         * text alone.
         */
        var enabled = true

        init {
            // Registering in init makes the watcher active as soon as it is constructed.
            editText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            onLimitChanged(charSequence.toString())
        }

        override fun afterTextChanged(editable: Editable) {}
    }
}
