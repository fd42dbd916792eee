/*
 * Lets the user pick one of three display modes, stored as 0, 1 or 2 in a preference-backed
 * property, and marks the chosen row with a check view. Each of the three rows writes its value
 * and calls refreshCheckViews, which shows only the matching check. Every click handled here then
 * sets result code 1122 with the current value under the "brief" extra, so the calling screen can
 * read the choice back.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityBriefInterpretationLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

class BriefInterpretationActivity: BaseVmDbActivity<BaseViewModel,ActivityBriefInterpretationLayoutBinding>(), View.OnClickListener {
    /**
     * Reads and writes go through the SharedPreferenceApi delegate, which is given key "072" and
     * 1.
     */
    private var briefInterpretation by SharedPreferenceApi("072", 1)

    fun onPreInit() {

    }
    override fun initData3() {
    }

    override fun initViews() {
        dataBinding!!.chineseEnglish.setOnClickListener(this)
        dataBinding!!.chinese.setOnClickListener(this)
        dataBinding!!.english.setOnClickListener(this)
        dataBinding!!.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.word_define_show)
        // Makes the check marks match the stored value as soon as the screen opens.
        refreshCheckViews()
    }


    private fun refreshCheckViews(){
        val binding = dataBinding!!
        // A value outside 0..2 matches no branch, so the check views keep whatever visibility they
        // already had.
        when(briefInterpretation){
            0 -> {
                binding.chineseEnglishCheck.visibility = View.VISIBLE
                binding.chineseCheck.visibility = View.GONE
                binding.englishCheck.visibility = View.GONE
            }
            1 -> {
                binding.chineseEnglishCheck.visibility = View.GONE
                binding.chineseCheck.visibility = View.VISIBLE
                binding.englishCheck.visibility = View.GONE
            }
            2 -> {
                binding.chineseEnglishCheck.visibility = View.GONE
                binding.chineseCheck.visibility = View.GONE
                binding.englishCheck.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        val intent = Intent()
        when(v?.id){
            R.id.chinese_english -> {
                briefInterpretation = 0
                refreshCheckViews()
            }
            R.id.chinese -> {
                briefInterpretation = 1
                refreshCheckViews()
            }
            R.id.english -> {
                briefInterpretation = 2
                refreshCheckViews()
            }
        }
        // This runs for any clicked view; for an id other than the three rows, the extra carries
        // the unchanged stored value.
        intent.putExtra("brief", briefInterpretation)
        setResult(1122, intent)
    }
}
