/*
 * A dialog fragment where the user creates, changes or deletes the review plan for one book.
 * initObserver fills the chip group with either numbered unit chips or four sort-order chips
 * tagged 501 to 504, then asks the view model for the current plan. The currentPlan observer in
 * initView3 then checks the matching chip and difficulty row. The adapter shows five difficulty
 * rows, and the last takes a custom count, typed in or derived from a date chosen in the
 * DatePickerDialog, which is held in planLiveData. Commit turns the chosen row into a daily limit,
 * saves it, and calls resultCallback with true, while confirmed delete calls it with false.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.text.Editable
import android.text.TextWatcher

import androidx.core.view.ViewCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.memorize.adapter.BookPlanDurationSelectAdapter
import cn.telleto.android.digitize.module.memorize.vm.BookPlanEditViewModel
import cn.telleto.android.digitize.pojo.BookPlanSelectionInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.utils.setDebouncedClick
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.google.android.material.chip.Chip
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar

@SuppressLint("NotifyDataSetChanged")
class BookPlanEditDialog() :
    BaseVmDbDialogFragment<BookPlanEditViewModel, FragmentCreateBookPlanBinding>(),
    DatePickerDialog.OnDateSetListener {

    // The unit count, book id and max count are kept in the arguments, so the dialog that the
    // system makes again after a rotation or a process restore (with the empty constructor) still
    // has them.
    constructor(unitCount: Int, bookId: String, maxCount: Int) : this() {
        arguments = Bundle().apply {
            putInt("extra_unit_count", unitCount)
            putString("extra_book_id", bookId)
            putInt("extra_max_count", maxCount)
        }
    }

    /**
     * requireArguments throws when the dialog was built without arguments, so these lazies must
     * only be read after one of the constructors has run.
     */
    private val unitCount by lazy { requireArguments().getInt("extra_unit_count") }
    /**
     * The non-null assertion throws if the book id was never stored.
     */
    val bookId: String by lazy { requireArguments().getString("extra_book_id")!! }
    val maxCount by lazy { requireArguments().getInt("extra_max_count") }

    /**
     * Built on first use, which needs an attached context. Rows 0 to 3 stand for the fixed limits
     * 5, 8, 10 and 12 used on commit, and row 4 is the custom row.
     */
    private val adapter: BookPlanDurationSelectAdapter by lazy {
        BookPlanDurationSelectAdapter(requireContext(), maxCount).apply {
            // The counts passed to getNextReviewDate in the hints (5, 8, 10, 12, 20) are the same
            // numbers commit saves, with 20 being the custom row's fallback.
            setItems(arrayListOf(0, 1, 2, 3, 4).map { BookPlanSelectionInfo().apply {
                title = when (it) {
                    0 -> requireContext().getString(R.string.plan_mode_easy)
                    1 -> requireContext().getString(R.string.plan_mode_normal)
                    2 -> requireContext().getString(R.string.plan_mode_good)
                    3 -> requireContext().getString(R.string.plan_mode_hard)
                    4 -> requireContext().getString(R.string.plan_mode_diy)
                    else -> ""
                        
                }
                // Read once per row and passed to every hint's date lookup.
                val currentPos = defaultPosition
                hint = when (it) {
                    0 -> requireContext().getString(R.string.plan_mode_easy_hint, DBReviewApi.getNextReviewDate(5, currentPos))
                    1 -> requireContext().getString(R.string.plan_mode_normal_hint, DBReviewApi.getNextReviewDate(8, currentPos))
                    2 -> requireContext().getString(R.string.plan_mode_good_hint, DBReviewApi.getNextReviewDate(10, currentPos))
                    3 -> requireContext().getString(R.string.plan_mode_hard_hint, DBReviewApi.getNextReviewDate(12, currentPos))
                    else -> requireContext().getString(R.string.plan_mode_diy_hint, DBReviewApi.getNextReviewDate(20, currentPos))
                }
                // Only row 4 is custom, and it is the row that commit's else branch handles.
                diyMode = it == 4
            } }.toMutableList())

            // Hiding the keyboard on a row click closes the one opened by the custom count field.
            onItemClickListener = DoubleSimpleBindingAdapter.OnItemClickListener { positions, v ->
                setSelectedPosition(positions)
                WelderexAppKeyboardApi.hideKeyboard(v)
            }

            durationTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Values at or above maxCount are clamped. With maxCount 30, typing 45 posts "30"
                // and typing 12 posts "12". Text that is not a whole number posts the string
                // "null", which commit's toIntOrNull turns into 20.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val inputValue = s.toString().toIntOrNull()
                    val tempValue = if ((inputValue ?: 0) >= maxCount) maxCount else inputValue
                    viewModel.planLiveData.postValue(tempValue.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            }

            // Opens a date picker for the custom row, starting on today's date.
            onSelectionChanged = {
                // 触发日期选择器
                val now = Calendar.getInstance()
                val year = now.get(Calendar.YEAR)
                val ddd = DatePickerDialog.newInstance(this@BookPlanEditDialog, year, now.get(Calendar.MONTH), now.get(Calendar.DATE))
                val color = WelderexAppUiApi.getCompatColor(R.color.color_review_master)
                ddd.setAccentColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)))
                ddd.setOkText(R.string.dialog_sure)
                ddd.setVersion(DatePickerDialog.Version.VERSION_2)
                ddd.setCancelText(R.string.title_cancel)
                ddd.setDateRangeLimiter(object : DateRangeLimiter {
                    // The last allowed date is January 1 of the year 200 years from now.
                    override fun getEndDate(): Calendar {
                        val month = Calendar.getInstance()
                        month.set(Calendar.YEAR, year + 200)
                        month.set(Calendar.DAY_OF_MONTH, 1)
                        month.set(Calendar.MONTH, 0)
                        return month
                    }

                    // One below the end date's year, so the year list stops right before the end
                    // date.
                    override fun getMaxYear(): Int {
                        return year + 199
                    }

                    override fun getMinYear(): Int {
                        return year
                    }

                    override fun getStartDate(): Calendar {
                        return now
                    }

                    // now is cloned because it is also returned by getStartDate, and adding days
                    // to it directly would move the start date.
                    override fun setToNearestDate(day: Calendar): Calendar {
                        // 已选日期优先，否则为今天 + 6 天
                        return selectedDate ?: (now.clone() as Calendar).apply { add(Calendar.DATE, 6) }
                    }

                    // The compared calendar keeps the current time of day, while the day boundary
                    // comes from the server time. onDateSet uses LocalTimeUtil.getTodayStartMillis
                    // instead.
                    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
                        val compareCalendar = Calendar.getInstance()
                        compareCalendar.set(Calendar.MONTH, month)
                        compareCalendar.set(Calendar.YEAR, year)
                        compareCalendar.set(Calendar.DAY_OF_MONTH, day)
                        val compareTime = compareCalendar.timeInMillis
                        val todayTime = LocalTimeUtil.startOfDay(WelderexAppEnvApi.getServertime())
                        // 限制最早选择日期为今天 + 6 天
                        return compareTime < todayTime || LocalTimeUtil.daysBetween(compareTime, todayTime) < 6
                    }

                    // DateRangeLimiter is Parcelable, and this limiter writes no fields into the
                    // parcel.
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                    }
                })

                ddd.show(childFragmentManager, "")
            }
        }
    }

    /**
     * Set only in onDateSet for dates not before now. setToNearestDate reads it so the picker
     * reopens on the last choice.
     */
    var selectedDate: Calendar? = null
    /**
     * Set only from outside this class, and copied into the saved plan on commit.
     */
    internal var unitData: String? = null
    /**
     * Called as (bookId, true) after a save and as (bookId, false) after a delete.
     */
    var resultCallback: ((String, Boolean) -> Unit)? = null

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initView3() {
        // A null plan means none is stored yet, so the else branch applies defaults.
        viewModel.currentPlan.observe(this) {
            if (it!=null){
                // Only the sort chips carry tags, so in unit mode this lookup finds nothing and no
                // chip is checked here.
                val name = dataBinding.cgPlanUnits.findViewWithTag<Chip>(it.order)?.id
                if (name!=null){
                    dataBinding.cgPlanUnits.check(name)
                }
                // Maps a stored limit to a row by ranges. Limit 7 selects row 1, and limit 15
                // selects row 4 and also posts "15" so the custom field shows it.
                if (it.limit<=5){
                    adapter.selectedPosition  = 0
                }else if (it.limit<=8){
                    adapter.selectedPosition = 1
                }else if (it.limit<=10){
                    adapter.selectedPosition =  2
                }else  if (it.limit<=12){
                    adapter.selectedPosition =  3
                }else {
                    adapter.selectedPosition =  4
                    viewModel.planLiveData.postValue(it.limit.toString())
                }
                adapter.notifyDataSetChanged()
            }else{
                // 设置默认选中最后一个（随机）
                dataBinding.cgPlanUnits.getChildAt(3)?.let { dataBinding.cgPlanUnits.check(it.id) }
                adapter.selectedPosition = 0
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.planLiveData.observe(this) {
             // 不做任何处理，仅仅用来观察自定义这个数是否改变了
        }
    }

    override fun initView() {
        // Binds the adapter, view model and unit count that the layout reads.
        dataBinding.adapter = adapter
        dataBinding.vm = viewModel
        dataBinding.unitCount = unitCount

        dataBinding.btnPlanCommit.setDebouncedClick {
            val name = bookId
            // Reads the first checked chip's tag as the order. Unit chips have no tag, and after
            // Random nothing is checked, so both cases fall back to 501.
            val unitName = dataBinding.cgPlanUnits.checkedChipIds.firstOrNull()?.let { dataBinding.cgPlanUnits.findViewById<Chip>(it) }?.tag?.toString()?.toIntOrNull() ?: 501
            // 获取用户选择的复习等级对应的每日复习量 limit
            val limit = when(adapter.selectedPosition){
                0 -> 5
                1 -> 8
                2 -> 10
                3 -> 12
                else -> {
                    // A missing or non-numeric custom count becomes 20, and zero or below becomes
                    // 1, so "0" saves 1.
                    val num = viewModel.planLiveData.value?.toIntOrNull() ?: 20
                    if (num<1) 1 else num
                }
            }
            val bean = ReviewCategoryChildBean()
            bean.indexkey = name
            bean.limit = limit
            bean.unitData = unitData
            bean.order = unitName
            DBReviewApi.saveReviewPlan(bean)
            // The product state is stamped with the current time only when the logged-in user has
            // no entry for this book, so an existing entry keeps its first timestamp.
            if (!DBStudyBookApi.hasUserProduct(WelderexAppAccountApi.getCurrentLoginUserUid(), name)) DBStudyBookApi.saveUserProductState(System.currentTimeMillis(), name)
            // The callback runs before dismiss, while the dialog is still attached.
            resultCallback?.invoke(name,true)
            dismiss()
        }
        dataBinding.btnPlanDelete.setDebouncedClick {
            DialogFactory.showTitleMessageDialog(
                context,
                getString(R.string.title_delete),
                getString(R.string.review_delete),
                getString(R.string.title_confirm),
                { di, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Removes the stored plan by book id before telling the caller.
                        DBReviewApi.removeReviewPlan(bookId)
                        resultCallback?.invoke(bookId,false)
                        di?.dismiss()
                        dismiss()
                    } else {
                        // Cancelling the confirmation also closes this dialog, not only the
                        // confirmation.
                        di?.dismiss()
                        dismiss()
                    }
                }
            )
        }
        dataBinding.btnPlanRandom.setDebouncedClick {
            // Clears every checked chip, so commit falls back to order 501.
            dataBinding.cgPlanUnits.clearCheck()
        }


        dataBinding.cgPlanUnits.setOnCheckedChangeListener { group, _ ->
        }
    }

    override fun initObserver() {
        // A positive unit count shows one chip per unit. Otherwise four sort-order chips are
        // shown.
        if (unitCount > 0) {
            dataBinding.cgPlanUnits.removeAllViews()
            for (i in 1..unitCount) {
                val chip = layoutInflater.inflate(
                    R.layout.layout_plan_unit_chip,
                    dataBinding.cgPlanUnits,
                    false
                ) as Chip
                chip.text = i.toString()
                chip.isClickable = true
                chip.isCheckable = true
                // A generated id is needed because check() and checkedChipIds work by view id.
                chip.id = ViewCompat.generateViewId()
                // The first unit starts checked until the loaded plan says otherwise.
                if (i==1){
                    chip.isChecked = true
                }
                dataBinding.cgPlanUnits.addView(chip)
            }
        } else {
            dataBinding.cgPlanUnits.removeAllViews()
            val sortArray = arrayListOf(
                501,
                502,
                503,
                504
            )
            for (i in sortArray.indices) {
                val chip = layoutInflater.inflate(
                    R.layout.layout_plan_unit_chip,
                    dataBinding.cgPlanUnits,
                    false
                ) as Chip

                // Any tag outside 501 to 504 would show the book-name label, the same as 501.
                chip.text =  when(sortArray[i]){
                    501-> getString(R.string.review_sort_book_name)
                    502-> getString(R.string.plan_order_atoz)
                    503-> getString(R.string.plan_order_ztoa)
                    504-> getString(R.string.plan_order_random)
                    else-> getString(R.string.review_sort_book_name)
                }
                chip.isClickable = true
                chip.isCheckable = true
                chip.id = ViewCompat.generateViewId()
                // The tag is the order value that commit saves and that the currentPlan observer
                // matches.
                chip.tag = sortArray[i]
                if (i==0){
                    chip.isChecked = true
                }
                dataBinding.cgPlanUnits.addView(chip)
            }
        }
        // Requested after the chips exist so the observer can find a chip by its tag.
        viewModel.getCurrentPlan(bookId)
    }

    override fun onDateSet(
        view: DatePickerDialog?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // The picked day keeps the current time of day.
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.set(Calendar.YEAR, year)
        selectedCalendar.set(Calendar.MONTH, monthOfYear)
        selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // Because this calendar is made slightly before the Calendar.getInstance() it is compared
        // with, picking today itself is also dropped.
        val isBefore = selectedCalendar.before(Calendar.getInstance())
        if (isBefore) {
            return
        }

        selectedDate = selectedCalendar

        // 使用 LocalTimeUtil 计算选中日期与今日的差值（天）
        val selectedTime = LocalTimeUtil.startOfDay(selectedDate!!.timeInMillis)
        val todayTime = LocalTimeUtil.getTodayStartMillis()
        // Whole days from the start of today to the start of the picked day.
        val index = LocalTimeUtil.daysBetween(todayTime, selectedTime)
        
        // 转换为次数显示
        val limit = DBReviewApi.getReviewLevelForDay(index, maxCount)

        // A non-positive level leaves the custom count unchanged.
        if (limit > 0) {
            viewModel.planLiveData.postValue(limit.toString())
        }
    }

}
