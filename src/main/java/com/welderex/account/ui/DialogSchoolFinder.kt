/*
 * Shows a searchable list of school names for the city and district passed in the fragment
 * arguments, hands the tapped name to onSchoolSelected and closes. onCreate stores the arguments,
 * initView wires the clicks, the text watcher and the adapter, and onViewReady loads the names
 * from the base.school lexicon on the IO dispatcher into schoolNames. The text watcher then
 * filters that same list on every edit, so both paths write the adapter's items.
 */
package com.welderex.account.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welderex.account.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.account.databinding.LayoutDialogSchoolAssociateBinding
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogSchoolFinder : AppBaseViewBindingDialogFragment<LayoutDialogSchoolAssociateBinding>(), View.OnClickListener {

    companion object {
        val TAG: String by lazy { "DialogSchoolFinder" }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        //return default win size
        return null
    }

    /**
     * Set from the fragment arguments in onCreate; when both are null or empty, onViewReady loads
     * nothing and the list stays empty.
     */
    private var schoolCity: String? = null
    private var schoolDistrict: String? = null
    /**
     * Full unfiltered lookup result; stays null if loading fails, and then every search shows no
     * rows.
     */
    private var schoolNames: List<String>? = null
    private var schoolNameAdapter: SchoolNameAdapter? = null
    private val schoolInputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Shows the delete icon only while the field holds text.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.isNullOrEmpty()) {
                binding.schoolDeleteIcon.visibility = View.GONE
            } else {
                binding.schoolDeleteIcon.visibility = View.VISIBLE
            }
        }

        // An empty field restores the full list; otherwise each name containing the text
        // (case-sensitive) becomes a row with its first match coloured, e.g. typing "Hill" against
        // "North Hill School" colours indices 6 to 10. No match gives an empty list, not null.
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) {
                schoolNameAdapter?.apply {
                    items = schoolNames
                    notifyDataSetChanged()
                }
            } else {
                val matchSchools: MutableList<CharSequence> = arrayListOf()
                val subString = s.toString()
                schoolNames?.forEach { school ->
                    if (school.indexOf(subString) != -1) {
                        val spannableString = SpannableString(school)
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#444444")),
                            school.indexOf(subString),
                            school.indexOf(subString) + subString.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        matchSchools.add(spannableString)
                    }
                }
                schoolNameAdapter?.apply {
                    items = matchSchools
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun initView() {
        binding.rightButton.setOnClickListener(this)
        binding.schoolDeleteIcon.setOnClickListener(this)
        binding.schoolInput.addTextChangedListener(schoolInputWatcher)
        schoolNameAdapter = SchoolNameAdapter()
        binding.schoolList.layoutManager = LinearLayoutManager(context)
        binding.schoolList.adapter = schoolNameAdapter
    }

    override fun onViewReady() {
        launch {
            // Skips the lexicon entirely when neither city nor district was passed, leaving the
            // adapter with no items.
            if (!schoolCity.isNullOrEmpty() || !schoolDistrict.isNullOrEmpty()) {
                withContext(Dispatchers.IO) {
                    //判断文件更新或者解析
                    if (!WelderexAppLexiconApi.decompressLexicon(true, "data/", "base.school", true)) {
                        WelderexLogApi.eLog("${dlgTag}->decompressLexicon() base.school.agdz missing!")
                        // Leaves schoolNames unchanged, and the adapter below is filled from that
                        // value.
                        return@withContext
                    }
                    val localADict = WelderexAppLexiconApi.loadLexiconForAdgz("base.school")
                    val city = schoolCity
                    val district = schoolDistrict
                    schoolNames = if (localADict == null) {
                        WelderexLogApi.eLog("getSchoolList failed localADict is null!")
                        null
                    } else if (!city.isNullOrEmpty() || !district.isNullOrEmpty()) {
                        // entries are keyed by city and district, school names are tab-separated
                        localADict.searchByKey("a_${city ?: ""}_${district ?: ""}")?.split("\t")
                    } else {
                        WelderexLogApi.eLog("getSchoolList failed schoolCity=$city and schoolDistrict=$district is null!")
                        null
                    }
                }
                // Runs back on the launching context after the IO block; an empty or null result
                // becomes null items, so getItemCount reports 0.
                schoolNameAdapter?.apply {
                    items = if (schoolNames.isNullOrEmpty()) {
                        null
                    } else {
                        schoolNames
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; onViewReady later decides from these whether to load
        // anything.
        schoolCity = arguments?.getString("extra_school_city")
        schoolDistrict = arguments?.getString("extra_school_district")
        super.onCreate(savedInstanceState)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right_btn -> {
                dismiss()
            }
            R.id.iv_school_del -> {
                // Clearing the field fires the text watcher, which hides this icon and restores
                // the full list.
                binding.schoolInput.setText("")
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the watcher so later edits no longer reach the binding or adapter.
        binding.schoolInput.removeTextChangedListener(schoolInputWatcher)
        super.onDestroyView()
    }

    /**
     * Receives the plain text of the tapped name; if it is null, a tap only dismisses the dialog.
     */
    var onSchoolSelected: ((String) -> Unit)? = null

    /**
     * Keeps the position from bind time but reads adapter.items only at click, so the name comes
     * from whatever list the adapter holds then.
     */
    internal class SchoolItemClickListener(val dialogSchoolFinder: DialogSchoolFinder, val adapter: SchoolNameAdapter, val pos: Int) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            if (adapter.items != null) {
                // toString drops the highlight span, so the callback gets plain text.
                dialogSchoolFinder.onSchoolSelected?.invoke(adapter.items!![pos].toString())
                dialogSchoolFinder.dismiss()
            }
        }
    }

    internal inner class SchoolNameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var nameView: TextView
    }

    inner class SchoolNameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<CharSequence>? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_layout_school_name, parent, false)
            return SchoolNameHolder(view).apply {
                nameView = view.findViewById(R.id.tv_school_name) as TextView
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as SchoolNameHolder).nameView.text = items!![pos]
            holder.itemView.setOnClickListener(SchoolItemClickListener(this@DialogSchoolFinder, this, pos))
        }

        override fun getItemCount(): Int {
            // A null list counts as no rows, which is how failed loads and the cleared state show
            // as empty.
            return if (items != null) items!!.size else 0
        }
    }
}
