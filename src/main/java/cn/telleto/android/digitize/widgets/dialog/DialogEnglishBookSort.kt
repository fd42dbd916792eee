/*
 * Shows a dialog with fourteen switch rows and keeps their on/off states in a persisted string set
 * of item codes. initData sets up the back arrow, the close button and the RecyclerView with a
 * WordBookListAdapter. initObserver turns the persisted set into a Boolean list in a fixed row
 * order and installs the adapter's checked-change callback. When a switch flips, the callback
 * updates that list, rebuilds the code set from every true entry and writes it back. initObserver
 * needs the adapter that initData creates, because a null adapter makes its safe calls skip both
 * the data and the callback.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogEnglishWordBookSortBinding
import cn.telleto.android.digitize.databinding.LayoutDialogWordBookSortItemBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DialogEnglishBookSort: BaseVmDbDialogFragment<BaseViewModel, LayoutDialogEnglishWordBookSortBinding>(), View.OnClickListener {
    companion object {
        /**
         * Created lazily on first access; holds the class's simple name.
         */
        val TAG by lazy { "DialogEnglishBookSort" }
    }

    /**
     * Delegated to SharedPreferenceApi with key "058" and a default set. initObserver reads it to
     * seed the switches, and the callback assigns a rebuilt set to it. The default has twelve
     * codes and lacks "060" and "090".
     */
    private var userDefinedItem by SharedPreferenceApi("058", setOf("059","061","062","063","064","065","066","067","068","069","070","071"))

    private var adapter: WordBookListAdapter? = null
    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    /**
     * Entry i is the state of row i. The row-to-code mapping must stay the same in initObserver's
     * seeding order, in the callback's when block and in convert's label order.
     */
    private var checkedStates: ArrayList<Boolean>? = null

    /**
     * Taken from the "back_show" argument. It controls whether the back arrow and the
     * detail-setting hint are shown.
     */
    private var backShow = false

    override fun initData() {
        val bind = getDataBinding()
        // requireArguments throws if the dialog was created without an arguments bundle. A missing
        // key gives true.
        backShow = requireArguments().getBoolean("back_show", true)
        bind.includeBack.ivBack.visibility = if (backShow) View.VISIBLE else View.GONE
        bind.llDetailSettingTitleHint.visibility = if (
            backShow
        ) View.VISIBLE else View.GONE
        // Both buttons go through onClick, which branches on the clicked view's id.
        bind.includeBack.ivBack.setOnClickListener(this)
        bind.fabClose.setOnClickListener(this)

        bind.recycleViewZi.layoutManager = LinearLayoutManager(context)
        adapter = WordBookListAdapter()
        bind.recycleViewZi.adapter = adapter
    }

    /**
     * Back opens DialogWordDetailSetting on the activity's fragment manager and then dismisses
     * this dialog. With no activity, the dialog is only dismissed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                activity?.let {
                    val dialogFragment = DialogWordDetailSetting()
                    dialogFragment.show(it.supportFragmentManager, "DialogWordDetailSetting")
                }
                dismiss()
            }

            R.id.fab_close -> {
                dismiss()
            }
        }
    }

    override fun initView() {

    }

    /**
     * Rebuilds checkedStates on every call. A non-empty list is cleared, otherwise a new list is
     * created, and fourteen entries are appended in a fixed order.
     */
    override fun initObserver() {
        if(checkedStates?.isNotEmpty() == true)
            checkedStates?.clear()
        else checkedStates = ArrayList()
        // The order of these checks sets the row order: 059, 060, 090, then 061 through 071. With
        // the default set the list is true, false, false, then eleven trues.
        if (userDefinedItem.contains("059")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("060")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("090")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("061")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("062")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("063")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("064")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("065")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("066")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("067")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }

        if (userDefinedItem.contains("068")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("069")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("070")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }
        if (userDefinedItem.contains("071")) {
            checkedStates?.add(true)
        } else {
            checkedStates?.add(false)
        }


        // If the adapter is still null, no rows are shown and no callback is installed.
        adapter?.setNewData(checkedStates)
        // Gets the adapter position and the new state and stores them in checkedStates. It then
        // builds the set from scratch, adding the code of each true index, and assigns it, which
        // replaces the stored set. Example: turning on row 1 adds "060". The !! operators throw if
        // the position or the list is null.
        adapter?.onCheckedChange ={position, isChecked ->
            val checkedItems = mutableSetOf<String>()
            checkedStates?.set(position!!, isChecked!!)
            for ((index, boolean) in checkedStates?.withIndex()!!) {
                // The index-to-code mapping mirrors the seeding order above. Indices past 13 add
                // nothing.
                when(index){
                    0->{
                        if(boolean) checkedItems.add("059")
                    }
                    1->{
                        if(boolean) checkedItems.add("060")
                    }
                    2->{
                        if(boolean) checkedItems.add("090")
                    }
                    3->{
                        if(boolean) checkedItems.add("061")
                    }
                    4->{
                        if(boolean) checkedItems.add("062")
                    }
                    5->{
                        if(boolean) checkedItems.add("063")
                    }
                    6->{
                        if(boolean) checkedItems.add("064")
                    }
                    7->{
                        if(boolean) checkedItems.add("065")
                    }
                    8->{
                        if(boolean) checkedItems.add("066")
                    }
                    9->{
                        if(boolean) checkedItems.add("067")
                    }

                    10->{
                        if(boolean) checkedItems.add("068")
                    }
                    11->{
                        if(boolean) checkedItems.add("069")
                    }
                    12->{
                        if(boolean) checkedItems.add("070")
                    }
                    13->{
                        if(boolean) checkedItems.add("071")
                    }
                }
            }

            userDefinedItem = checkedItems
        }
    }

    /**
     * Declared inner so it can use the fragment's getString. Each Boolean item drives one row's
     * switch, and the row's label comes from its position.
     */
    inner class WordBookListAdapter :
        BaseQuickAdapter<Boolean, BaseViewHolder>(R.layout.layout_dialog_word_book_sort_item, null) {

        /**
         * Set by initObserver and called with the adapter position and the new checked state.
         */
        var onCheckedChange: ((Int?, Boolean?) -> Unit)? = null

        /**
         * Returns a data-binding holder so that convert can cast it and reach the row binding.
         */
        override fun createBaseViewHolder(view: View): BaseViewHolder = BaseDataBindingHolder<LayoutDialogWordBookSortItemBinding>(view)

        /**
         * The label depends on layoutPosition, not on the item. Positions outside 0..13 get null
         * text.
         */
        override fun convert(holder: BaseViewHolder, item: Boolean) {
            val bind = holder as BaseDataBindingHolder<*>
            val data = item as Boolean
            val text = when (bind.layoutPosition) {
                0 -> getString(R.string.word_page_english_symbol)
                1 -> getString(R.string.word_page_americe_symbol)
                2 -> getString(R.string.word_page_chinese)
                3 -> getString(R.string.word_page_sentence)
                4 -> getString(R.string.word_page_irregular_shape)
                5 -> getString(R.string.word_page_phrase)
                6 -> getString(R.string.word_page_phrasal_verb)
                7 -> getString(R.string.word_page_pronunciation)
                8 -> getString(R.string.word_page_illustration)
                9 -> getString(R.string.word_page_synonym_antonym)
                10 -> getString(R.string.word_page_reference)
                11 -> getString(R.string.word_page_instruction)
                12 -> getString(R.string.word_page_etyma)
                13 -> getString(R.string.word_page_word_partition)
                else -> null
            }
            // If the binding is null, the row's text and switch are left as they are.
            val bind1 = bind.dataBinding as LayoutDialogWordBookSortItemBinding?
            bind1?.itemText?.text = text
            bind1?.itemSwitch?.isChecked = data
            // A new listener replaces the old one on every bind. The switch therefore reports
            // through the holder it was most recently bound with.
            bind1?.itemSwitch?.setOnCheckedChangeListener(WordBookSwitchListener( bind, bind1))
        }

        /**
         * Keeps the holder so the position is read when the switch flips, not when the row was
         * bound.
         */
        inner class WordBookSwitchListener(
            private val holder: BaseDataBindingHolder<*>,
            private val binding: LayoutDialogWordBookSortItemBinding
        ) : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // adapterPosition is read at toggle time and forwarded with the new state to
                // initObserver's callback.
                onCheckedChange?.invoke(holder.adapterPosition, isChecked)
            }


        }
    }
}
